/*
 * Runs a timed multiple-choice quiz screen. The quiz JSON comes in through the launching Intent,
 * is parsed into QuizQuestion objects and turned into Question entries in the static questionList.
 * A "get set go" countdown runs first, and when it ends a single CountDownTimer starts. Tapping an
 * option layout scores the answer in AddReview, highlights the correct slot and, after a delay,
 * posts mUpdateUITimerTask to show the next question. When the index passes the question count, or
 * the timer finishes past the per-level maximum, levelCompleted stores the results in Utils
 * statics and opens CompleteActivity.
 */
package com.garbetix.actviity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;

import com.garbetix.Helpers.CircleTimer;
import com.garbetix.Helpers.Constant;
import com.garbetix.Helpers.CountDownAnimation;
import com.garbetix.Helpers.Session;
import com.garbetix.Helpers.Utils;
import com.garbetix.R;
import com.garbetix.api.Model.Question;
import com.garbetix.api.Model.QuizQuesOption;
import com.garbetix.api.Model.QuizQuestion;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayActivity extends AppCompatActivity implements
        View.OnClickListener, CountDownAnimation.CountDownListener {
    
    public Animation RightSwipe_A;
    public Animation RightSwipe_B;
    public Animation RightSwipe_C;
    public Animation RightSwipe_D;
    public Animation RightSwipe_E;
    public Animation Fade_in;
    
    /**
     * Static, so it is shared with any other instance of this activity; stopTimer cancels
     * whichever timer was started last.
     */
    public static Timer timer;
    private RelativeLayout checkLayout;
    private final Handler mHandler = new Handler();
    private TextView getsetGoTv;
    private RelativeLayout a_layout, b_layout, c_layout, d_layout;
    private TextView btnOpt1, btnOpt2, btnOpt3, btnOpt4;
    private TextView txtQuestion, tvRight, tvIndex, tvWrong;
    public Question question;
    private ArrayList<QuizQuesOption> options;
    /**
     * Index of the question being shown. AddReview and Timer.onFinish advance it before the next
     * question is posted, so nextQuizQuestion reads the already advanced value.
     */
    public int questionIndex = 0;
    public int btnPosition = 0;
    public int count_question_completed = 0;
    public int score = 0;
    /**
     * Coins awarded for the level; levelCompleted keeps this 6 unless the correct percentage falls
     * below 30, in which case it becomes 0.
     */
    public int level_coin = 6;
    
    public int correctQuestion = 0;
    public int inCorrectQuestion = 0;
    private Animation animation;
    private CountDownAnimation countDownAnimation;
    
    /**
     * Static list that onCreate clears and refills, so its contents belong to the most recently
     * created instance.
     */
    public static ArrayList<Question> questionList = new ArrayList<>();
    
    /**
     * Milliseconds remaining, updated on every timer tick.
     */
    public static long leftTime = 0;
    public int rightAns;
    
    public ConstraintLayout timerCC;
    public static CircleTimer progressTimer;
    public Animation fifty_fifty_anim;
    /**
     * Seconds per quiz from the "quizTime" extra; starTimer adds 2 to it.
     */
    private int quizTime=0;
    private ArrayList<QuizQuestion> quizLevelDatumArrayList = new ArrayList<>();
    private String quizeData="";
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // From API 28 the status bar is made translucent and content may extend into the display
        // cutout; older versions instead hide the title and go fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //only for in notch
            w.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            
            w.setStatusBarColor(Color.parseColor("#000000"));
        } else {
            Window window = getWindow();
            // requestWindowFeature must run before setContentView or the platform rejects it,
            // which is why the window is set up first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setStatusBarColor(Color.parseColor("#000000"));
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        setContentView(R.layout.activity_play);
        
        a_layout = (RelativeLayout) findViewById(R.id.a_layout);
        b_layout = (RelativeLayout) findViewById(R.id.b_layout);
        txtQuestion = (TextView) findViewById(R.id.txtQuestion);
        c_layout = (RelativeLayout) findViewById(R.id.c_layout);
        d_layout = (RelativeLayout) findViewById(R.id.d_layout);
        btnOpt1 = (TextView) findViewById(R.id.btnOpt1);
        btnOpt2 = (TextView) findViewById(R.id.btnOpt2);
        btnOpt3 = (TextView) findViewById(R.id.btnOpt3);
        btnOpt4 = (TextView) findViewById(R.id.btnOpt4);
        tvIndex = (TextView) findViewById(R.id.tvIndex);
        tvRight = (TextView) findViewById(R.id.txtTrueQuestion);
        
        getsetGoTv = (TextView) findViewById(R.id.getsetGoTv);
        checkLayout = (RelativeLayout) findViewById(R.id.checkLayout);
        
        progressTimer = (CircleTimer) findViewById(R.id.circleTimer);
        timerCC = (ConstraintLayout) findViewById(R.id.timerCC);
        
        tvWrong = (TextView) findViewById(R.id.txtFalseQuestion);
        
        a_layout.setOnClickListener(this);
        b_layout.setOnClickListener(this);
        c_layout.setOnClickListener(this);
        d_layout.setOnClickListener(this);
        
        Intent intent= getIntent();
        // quizData is only read when quizTime is present; otherwise quizeData stays "" and
        // parseJSON catches the resulting JSONException and returns an empty list.
        if(intent.hasExtra("quizTime")){
            quizTime = intent.getIntExtra("quizTime",0);
            quizeData = intent.getStringExtra("quizData");
        }
        
        // The animation makes the correct option blink: 500 ms per pass, repeating forever in
        // reverse. It keeps running until nextQuizQuestion calls clearAnimation on the layouts.
        animation = AnimationUtils.loadAnimation(PlayActivity.this, R.anim.right_ans_anim);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        
        // Starts the 5-step countdown at once; the question timer only begins in onCountDownEnd.
        initCountDownAnimation();
        
        quizLevelDatumArrayList = parseJSON(quizeData);
        Log.d("DATA",new Gson().toJson(quizeData));
        
        // the list is static, so drop the questions of an earlier quiz
        questionList.clear();
        for (int i = 0; i < quizLevelDatumArrayList.size(); i++) {
            
            question = new Question();
            question.setId(Integer.valueOf(quizLevelDatumArrayList.get(i).getQuesId()));
            question.setQuestion(quizLevelDatumArrayList.get(i).getQuizQuestion());
            question.addOption(quizLevelDatumArrayList.get(i).getQuizQuesOption());
            String ansOption = quizLevelDatumArrayList.get(i).getOptionAns();
            question.setAnsOption(ansOption);
            // The answer letter is matched without regard to case and picks the option text,
            // trimmed. For example "b" selects getOption2(). A letter outside A to D leaves
            // trueAns unset, so renderedTrueAns returns null and no button text can equal it.
            if (ansOption.equalsIgnoreCase("A"))
                question.setTrueAns(quizLevelDatumArrayList.get(i).getQuizQuesOption().get(0).getOption1().toString().trim());
            else if (ansOption.equalsIgnoreCase("B"))
                question.setTrueAns(quizLevelDatumArrayList.get(i).getQuizQuesOption().get(0).getOption2().toString().trim());
            else if (ansOption.equalsIgnoreCase("C"))
                question.setTrueAns(quizLevelDatumArrayList.get(i).getQuizQuesOption().get(0).getOption3().toString().trim());
            else if (ansOption.equalsIgnoreCase("D"))
                question.setTrueAns(quizLevelDatumArrayList.get(i).getQuizQuesOption().get(0).getOption4().toString().trim());
            questionList.add(question);
        }
        
        RightSwipe_A = AnimationUtils.loadAnimation(this, R.anim.anim_right_a);
        RightSwipe_B = AnimationUtils.loadAnimation(this, R.anim.anim_right_b);
        RightSwipe_C = AnimationUtils.loadAnimation(this, R.anim.anim_right_c);
        RightSwipe_D = AnimationUtils.loadAnimation(this, R.anim.anim_right_d);
        RightSwipe_E = AnimationUtils.loadAnimation(this, R.anim.anim_right_e);
        Fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fifty_fifty_anim = AnimationUtils.loadAnimation(this, R.anim.fifty_fifty);
        // With an empty parsed list, this call goes straight to levelCompleted because
        // questionIndex 0 is not below size 0.
        nextQuizQuestion();
    }
    
    @Override
    public void onClick(View v) {
        
        // Each layout forwards its own option TextView, so the text compared in AddReview is
        // exactly what that slot shows.
        switch (v.getId()) {
            
            case R.id.a_layout:
                AddReview(question, btnOpt1, a_layout);
                break;
            
            case R.id.b_layout:
                AddReview(question, btnOpt2, b_layout);
                break;
            
            case R.id.c_layout:
                AddReview(question, btnOpt3, c_layout);
                break;
            
            case R.id.d_layout:
                AddReview(question, btnOpt4, d_layout);
                break;
        }
        
    }
    
    private void initCountDownAnimation() {
        
        countDownAnimation = new CountDownAnimation(getsetGoTv, getStartCount());
        countDownAnimation.setCountDownListener(this);
        startCountDownAnimation();
    }
    
    private int getStartCount() {
        return Integer.parseInt("5");
    }
    
    @Override
    public void onCountDownEnd(CountDownAnimation animation) {
        // Hides the countdown container before the question timer starts.
        timerCC.setVisibility(View.GONE);
        starTimer();
    }
    
    private void startCountDownAnimation() {
        
        // Each countdown number shrinks from full size to nothing around its centre while fading
        // out; AnimationSet(false) lets each child keep its own interpolator.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        
        countDownAnimation.setAnimation(animationSet);
        
        int startCount = getStartCount();
        countDownAnimation.setStartCount(startCount);
        
        countDownAnimation.start();
    }
    
    private void cancelCountDownAnimation() {
        countDownAnimation.cancel();
    }
    
    /**
     * Non-static inner class, so its callbacks read and change this activity's score, counters and
     * views directly.
     */
    public class Timer extends CountDownTimer {
        private Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish() {
            // Compares against Constant.MAX_QUESTION_PER_LEVEL, not the parsed list size that
            // nextQuizQuestion uses.
            if (questionIndex >= Constant.MAX_QUESTION_PER_LEVEL) {
                levelCompleted();
            } else {
                // A timeout counts like a wrong answer: penalty, wrong count and a quick move to
                // the next question after 100 ms.
                playWrongSound();
                score = score - Constant.PENALTY;
                inCorrectQuestion = inCorrectQuestion + 1;
                tvWrong.setText(String.valueOf(inCorrectQuestion));
                mHandler.postDelayed(mUpdateUITimerTask, 100);
                questionIndex++;
            }
        }
        
        @Override
        public void onTick(long millisUntilFinished) {
            leftTime = millisUntilFinished;
            // Progress is in whole seconds, truncated; 5999 ms shows 5.
            progressTimer.setCurrentProgress((int) (millisUntilFinished / 1000));
            // From 6000 ms down, the ring turns red; above that it uses Constant.PROGRESS_COLOR.
            if (millisUntilFinished <= 6000) {
                progressTimer.SetTimerAttributes(Color.RED, Color.RED);
            } else {
                progressTimer.SetTimerAttributes(Color.parseColor(Constant.PROGRESS_COLOR), Color.parseColor(Constant.PROGRESS_COLOR));
            }
        }
    }
    
    public void starTimer() {
        // Duration is (quizTime + 2) seconds, so a quizTime of 30 gives 32000 ms; the tick
        // interval comes from Constant.COUNT_DOWN_TIMER.
        timer = new Timer((quizTime+2)* 1000, Constant.COUNT_DOWN_TIMER);
        timer.start();
    }
    
    public void stopTimer() {
        if (timer != null)
            timer.cancel();
    }
    
    private final Runnable mUpdateUITimerTask = new Runnable() {
        public void run() {
            // The next question is shown only while checkLayout is not visible; if it is visible,
            // the posted step does nothing and the index stays advanced.
            if (getApplicationContext() != null && checkLayout.getVisibility() != View.VISIBLE)
                nextQuizQuestion();
        }
    };
    
    @Override
    protected void onDestroy() {
        // Cancels the countdown, the timer and any pending next-question post, so none of them
        // touch this activity's views after it is destroyed.
        cancelCountDownAnimation();
        stopTimer();
        mHandler.removeCallbacks(mUpdateUITimerTask);
        // progressTimer is static; it is cleared only if its view belongs to this instance, so a
        // newer instance's view is left in place.
        if (progressTimer != null && progressTimer.getContext() == this)
            progressTimer = null;
        super.onDestroy();
    }
    
    /**
     * Option buttons show Html.fromHtml output, so the stored answer is rendered the same way to
     * compare like with like; a null answer stays null.
     */
    private String renderedTrueAns(Question q) {
        String trueAns = q.getTrueAns();
        return trueAns == null ? null : Html.fromHtml(trueAns).toString();
    }
    
    private void nextQuizQuestion() {
        // Past the last parsed question, the level ends instead of drawing a question.
        if (questionIndex >= quizLevelDatumArrayList.size()) {
            levelCompleted();
            return;
        }
        
        // Resets every slot to the neutral background, stops the blink and re-enables taps that
        // AddReview turned off.
        invalidateOptionsMenu();
        
        a_layout.setBackgroundResource(R.drawable.answer_bg);
        b_layout.setBackgroundResource(R.drawable.answer_bg);
        c_layout.setBackgroundResource(R.drawable.answer_bg);
        d_layout.setBackgroundResource(R.drawable.answer_bg);
        
        a_layout.clearAnimation();
        b_layout.clearAnimation();
        c_layout.clearAnimation();
        d_layout.clearAnimation();
        
        a_layout.setClickable(true);
        b_layout.setClickable(true);
        c_layout.setClickable(true);
        d_layout.setClickable(true);
        
        // Replays the slide-in for each option and the text fade on every question.
        btnOpt1.startAnimation(RightSwipe_A);
        btnOpt2.startAnimation(RightSwipe_B);
        btnOpt3.startAnimation(RightSwipe_C);
        btnOpt4.startAnimation(RightSwipe_D);
        txtQuestion.startAnimation(Fade_in);
        
        if (questionIndex < questionList.size()) {
            question = questionList.get(questionIndex);
            tvIndex.setText((questionIndex + 1) + "/" + quizLevelDatumArrayList.size());
            txtQuestion.setVisibility(View.VISIBLE);
            txtQuestion.setText(Html.fromHtml(question.getQuestion()));
            
            options = new ArrayList<>();
            options.addAll(question.getOptions());
            
            // Reorders the option objects; the four buttons are then filled from whichever object
            // ends up first in the list.
            Collections.shuffle(options);
            
            btnOpt1.setText(Html.fromHtml(options.get(0).getOption1().trim()));
            btnOpt2.setText(Html.fromHtml(options.get(0).getOption2().trim()));
            btnOpt3.setText(Html.fromHtml(options.get(0).getOption3().trim()));
            btnOpt4.setText(Html.fromHtml(options.get(0).getOption4().trim()));
        }
        
    }
    
    public void AddReview(Question question, TextView btn, RelativeLayout layout) {
        
        // Taps are disabled straight away so one question cannot be answered twice before the
        // delayed next question arrives.
        a_layout.setClickable(false);
        b_layout.setClickable(false);
        c_layout.setClickable(false);
        d_layout.setClickable(false);
        
        // Right or wrong is decided by matching the tapped text against trueAns, ignoring case,
        // not by slot. This is why shuffling needs no index bookkeeping. The button holds the
        // HTML-rendered text, so trueAns is rendered the same way before comparing.
        if (btn.getText().toString().equalsIgnoreCase(renderedTrueAns(question))) {
            rightSound();
            layout.setBackgroundResource(R.drawable.right_gradient);
            score = score + Constant.FOR_CORRECT_ANS;
            correctQuestion = correctQuestion + 1;
            tvRight.setText(String.valueOf(correctQuestion));
        }
        else {
            playWrongSound();
            layout.setBackgroundResource(R.drawable.wrong_gradient);
            score = score - Constant.PENALTY;
            inCorrectQuestion = inCorrectQuestion + 1;
            tvWrong.setText(String.valueOf(inCorrectQuestion));
        }
        
        // The rendered button text is stored as the chosen answer and the question is marked
        // attended.
        question.setSelectedAns(btn.getText().toString());
        // The tapped slot keeps its red or green background while the correct slot is also painted
        // green and made to blink.
        RightAnswerBackgroundSet();
        question.setAttended(true);
        questionIndex++;
        // The 1000 ms delay leaves the highlight on screen before nextQuizQuestion resets the
        // slots.
        mHandler.postDelayed(mUpdateUITimerTask, 1000);
        
    }
    
    /**
     * Finds the slot whose shown text equals the rendered correct answer, ignoring case, and marks
     * only the first match.
     */
    public void RightAnswerBackgroundSet() {
        
        String trueAns = renderedTrueAns(question);
        if (btnOpt1.getText().toString().equalsIgnoreCase(trueAns)) {
            a_layout.setBackgroundResource(R.drawable.right_gradient);
            a_layout.startAnimation(animation);
        }
        else if (btnOpt2.getText().toString().equalsIgnoreCase(trueAns)) {
            b_layout.setBackgroundResource(R.drawable.right_gradient);
            b_layout.startAnimation(animation);
        }
        else if (btnOpt3.getText().toString().equalsIgnoreCase(trueAns)) {
            c_layout.setBackgroundResource(R.drawable.right_gradient);
            c_layout.startAnimation(animation);
        }
        else if (btnOpt4.getText().toString().equalsIgnoreCase(trueAns)) {
            d_layout.setBackgroundResource(R.drawable.right_gradient);
            d_layout.startAnimation(animation);
        }
    }
    
    /**
     * Resets the per-quiz counters; levelCompleted calls it after results are copied into Utils.
     */
    public void blankAllValue() {
        questionIndex = 0;
        count_question_completed = 0;
        score = 0;
        correctQuestion = 0;
        inCorrectQuestion = 0;
    }
    
    public void levelCompleted() {
        // Results travel to CompleteActivity through static Utils fields rather than Intent
        // extras.
        Utils.TotalQuestion = quizLevelDatumArrayList.size();
        Utils.CoreectQuetion = correctQuestion;
        Utils.WrongQuation = inCorrectQuestion;
        stopTimer();
        int q_completed = Constant.MAX_QUESTION_PER_LEVEL;
        // Integer division truncates. For example, 7 correct out of a maximum of 10 gives 70, and
        // 2 out of 7 gives 28.
        int percentage_completed = (correctQuestion * 100) / q_completed;
        
        // Only a result below 30 changes anything here; every other range leaves level_coin at its
        // default of 6.
        if (percentage_completed >= 30 && percentage_completed <= 40) {
        } else if (percentage_completed >= 40 && percentage_completed < 60) {
        } else if (percentage_completed >= 60 && percentage_completed < 80) {
        } else if (percentage_completed >= 80){
        } else{
            level_coin = 0;
        }
        
        Utils.level_coin = level_coin;
        Utils.level_score = score;
        
        // The result screen is started first, then this one is finished; the counters are reset
        // only after their values have been copied.
        startActivity(new Intent(getApplicationContext(), CompleteActivity.class));
        finish();
        blankAllValue();
    }
    
    private ArrayList<QuizQuestion> parseJSON(String json) {
        Gson gson = new Gson();
        ArrayList<QuizQuestion> quizLevelDatumArrayList = new ArrayList<>();
        try {
            // The payload is expected to be a JSON array whose first object holds "quiz_questions"
            // as a string. That string is itself JSON and is handed to Gson.
            JSONArray jobTypeArray =new JSONArray(json);
            JSONObject json1=jobTypeArray.getJSONObject(0);
            String id = json1.getString("quiz_questions");
            QuizQuestion[] users = gson.fromJson(id, QuizQuestion[].class);
            
            for (QuizQuestion user : users) {
                quizLevelDatumArrayList.add(user);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return quizLevelDatumArrayList;
    }
    
    /**
     * Sound and vibration are each controlled by their own session setting, so either can play
     * without the other.
     */
    public void rightSound() {
        if (Session.getSoundEnableDisable(this))
            Utils.setrightAnssound(this);
        if (Session.getVibration(this))
            Utils.vibrate(this, 100);
    }
    
    /**
     * Same pattern as rightSound but with the wrong-answer sound; both vibrate for 100 ms.
     */
    private void playWrongSound() {
        if (Session.getSoundEnableDisable(this))
            Utils.setwronAnssound(this);
        if (Session.getVibration(this))
            Utils.vibrate(this, 100);
    }
    
}
