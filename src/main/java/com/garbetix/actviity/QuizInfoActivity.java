/*
 * Shows a quiz's info screen and loads the quiz's levels before play can start. onCreate sets up a
 * full-screen window, reads the quiz id and time limit from the intent, and requests the levels
 * and questions for the stored customer. The response callback refills a shared list. The Play
 * button starts the game only once that list holds at least one level, passing the levels on as
 * JSON.
 */
package com.garbetix.actviity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Callbacks.QuizGamePost;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.QuizGameRespo;
import com.garbetix.api.Model.QuizLevelDatum;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizInfoActivity extends AppCompatActivity {

    private TextView playNow;
    private String quizId = "";
    private int quizTime = 0;

    /**
     * Runs asynchronously through Retrofit. The list is cleared and rebuilt only when the body
     * exists and getError() returns "1"; each level's id, name and questions are then copied into
     * a new QuizLevelDatum. Any other outcome, including onFailure, leaves the list unchanged.
     */
    private void fetch_all_quiz_levelquestion(QuizGamePost quizGamePost) {

        Call<QuizGameRespo> call = RestAdapter.createAPI().fetch_all_quiz_levelquestion(quizGamePost);
        call.enqueue(new Callback<QuizGameRespo>() {
            @Override
            public void onResponse(Call<QuizGameRespo> call, Response<QuizGameRespo> response) {
                QuizGameRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));
                if (resp != null) {
                    if (resp.getError().equals("1")) {
                        quizLevelDatumArrayList.clear();
                        for (int i = 0; i < resp.getQuizLevelData().size(); i++) {
                            QuizLevelDatum quizLevelDatum = new QuizLevelDatum(
                                    resp.getQuizLevelData().get(i).getLevelId(),
                                    resp.getQuizLevelData().get(i).getLevelName(),
                                    resp.getQuizLevelData().get(i).getQuizQuestions()
                            );
                            quizLevelDatumArrayList.add(quizLevelDatum);
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<QuizGameRespo> call, Throwable t) {

            }
        });
    }

    /**
     * Shared between the callback that fills it and the Play click handler that reads it. It
     * starts empty, so tapping Play does nothing until a matching response has arrived.
     */
    private ArrayList<QuizLevelDatum> quizLevelDatumArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 28, the window draws under a translucent status bar and into display cutouts on
        // the short edges. Older versions drop the title and go full screen instead.
        // requestWindowFeature only works before setContentView, which is why this block comes
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_quiz_info);
        playNow = findViewById(R.id.playNow);
        Intent intent = getIntent();
        if (intent.hasExtra("quizId")) {
            quizId = intent.getStringExtra("quizId");
            // quizTime is read only when quizId is present, and it defaults to 0.
            quizTime = intent.getIntExtra("quizTime", 0);

        }

        playNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quizLevelDatumArrayList.size() > 0) {
                    Intent intent = new Intent(QuizInfoActivity.this, PlayActivity.class);
                    intent.putExtra("quizTime", quizTime);
                    intent.putExtra("quizData", new Gson().toJson(quizLevelDatumArrayList));
                    startActivity(intent);
                    // finish() removes this screen, so Back from the game does not return here.
                    finish();
                }
            }
        });


        // The request uses the "CUSTOMER_ID" preference, or an empty string if that preference is
        // absent, together with the quiz id.
        fetch_all_quiz_levelquestion(new QuizGamePost(SharedPreference.getSharedPreferenceString(QuizInfoActivity.this, "CUSTOMER_ID", ""), quizId));


    }
}
