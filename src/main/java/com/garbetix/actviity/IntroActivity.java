/*
 * Runs the intro carousel shown before login, with a banner ad, partner and customer login
 * buttons, and Skip and Next controls. The page count comes from the about_title3_array resource,
 * which is used both by the adapter's getCount and by Next's bounds check. Each page that
 * MyViewPagerAdapter creates starts fetch_total_customervendor. That callback finds the shown page
 * by its tag, animates its customer total and loads the welcome image into the view taken from
 * page 0. Pressing Skip, or Next on the last page, opens partner login and closes this screen, but
 * only when Tools reports no login.
 */
package com.garbetix.actviity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.Helpers.Tools;
import com.garbetix.R;
import com.garbetix.api.Callbacks.FetchTotalCustomersRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends AppCompatActivity {

    /**
     * Overwritten on every instantiateItem call, so these refer to the most recently created page,
     * which need not be the visible one.
     */
    private TextView totalCustomerTv, totalVendorTv;
    private ImageView[] dots;

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private Button btnSkip, btnNext;
    /**
     * Passed unchanged to Constant.counterAnimation; nothing in this class sets it.
     */
    private boolean alreadyanimated = false;
    private String[] about_title_array3;
    private String[] about_title2_array;
    private String[] about_description_array;
    /**
     * A TypedArray has to be recycled after use, which onDestroy does.
     */
    private TypedArray about_images_array;
    private TextView partner_login;
    private Button customer_login;
    /**
     * Set only when page 0 is built; the welcome image goes into whatever view this holds when the
     * reply arrives.
     */
    private ImageView imgASD;
    private AdView adView;

    /**
     * All three callbacks are empty, so a page change triggers nothing in this activity.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnNext = (Button) findViewById(R.id.btn_next);
        partner_login = findViewById(R.id.partner_login);
        customer_login = findViewById(R.id.customer_login);

        adView = findViewById(R.id.adView);
        // A default AdRequest is loaded into the layout's banner as soon as the screen is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The length of this array sets the page count for both the adapter and the Next button.
        about_title_array3 = getResources().getStringArray(R.array.about_title3_array);
        about_title2_array = getResources().getStringArray(R.array.about_title2_array);
        about_description_array = getResources().getStringArray(R.array.about_description_array);
        about_images_array = getResources().obtainTypedArray(R.array.about_images_array);

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        // Both login buttons start their screen on top of this one without finishing it, so Back
        // returns to the intro.
        partner_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IntroActivity.this, LoginActivity.class);
                startActivity(i);
            }
        });

        customer_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IntroActivity.this, LoginCustomerActivity.class);
                startActivity(i);
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip opens what the last page's Next opens.
                if (!Tools.isLogedIn(IntroActivity.this)) {
                    // When Tools reports a login, neither the new screen nor finish runs, so the
                    // tap does nothing.
                    Intent i = new Intent(IntroActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem(+1) gives the index after the visible page. With three titles, Next on
                // page 1 gives 2 and moves on, while Next on page 2 gives 3, which fails the bound
                // and falls to the login branch.
                int current = getItem(+1);
                if (current < about_title_array3.length) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {

                    if (!Tools.isLogedIn(IntroActivity.this)) {
                        Intent i = new Intent(IntroActivity.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                    }
                }

            }
        });

        // On Lollipop and later the app draws the status bar itself; translucency is cleared so
        // that the white color takes effect.
        if (Tools.isLolipopOrHigher()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Rebuilds one 20 by 20 pixel outline dot per page, each with 10 pixel margins. It then gives
     * the current page's dot a filled background behind its outline image. currentPage has to be
     * below the page count, or the array index throws.
     */
    private void addBottomDots(int currentPage) {
        dots = new ImageView[about_title_array3.length];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            20,
                            20
                    )
            );
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle_outline);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setBackgroundResource(R.drawable.shape_circle);
    }

    /**
     * Adds the offset to the visible page with no wrap or clamp; the caller checks the bound.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Inflates the same slider layout for every position and tags it with that position, so
     * fetch_total_customervendor can find the visible page by tag. Positions 0 and 1 reveal the
     * pagerOne section, and later positions leave it as the layout sets it. Each page built here
     * starts its own network fetch.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;

            view = layoutInflater.inflate(R.layout.item_instruction_slider, container, false);
            view.setTag(position);
            totalCustomerTv = view.findViewById(R.id.totalCustomerTv);
            totalVendorTv = view.findViewById(R.id.totalVendorTv);
            if (position == 0) {
                view.findViewById(R.id.pagerOne).setVisibility(View.VISIBLE);
                View l = view.findViewById(R.id.pagerOne);
                imgASD = l.findViewById(R.id.imgASD);
            } else if (position == 1) {
                view.findViewById(R.id.pagerOne).setVisibility(View.VISIBLE);
            }
            container.addView(view);
            fetch_total_customervendor();
            return view;
        }

        @Override
        public int getCount() {
            return about_title_array3.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removing the view lets the pager rebuild the page later, which starts another fetch.
            container.removeView(view);
        }
    }

    @Override
    public void onDestroy() {
        // Recycled before super.onDestroy; the typed array must not be read after this.
        if (about_images_array != null) {
            about_images_array.recycle();
        }
        super.onDestroy();
    }

    /**
     * Loads the customer total and the welcome image URL. Only error "1" is acted on; other codes
     * and failures leave the page as it was inflated.
     */
    private void fetch_total_customervendor() {
        Call<FetchTotalCustomersRespo> call = RestAdapter.createAPI().fetch_total_customervendor();
        call.enqueue(new Callback<FetchTotalCustomersRespo>() {
            @Override
            public void onResponse(Call<FetchTotalCustomersRespo> call, Response<FetchTotalCustomersRespo> response) {
                FetchTotalCustomersRespo obj = response.body();
                String json = new Gson().toJson(obj);
                Constant.LogCat(json);

                if (obj != null && obj.getError().equals("1")) {
                    try {
                        // Looks up the shown page by the tag that instantiateItem set; if none
                        // matches, the view last assigned by instantiateItem is used instead.
                        View currentPage = viewPager.findViewWithTag(viewPager.getCurrentItem());
                        if (currentPage != null) {
                            totalCustomerTv = currentPage.findViewById(R.id.totalCustomerTv);
                        }
                        // parseInt throws NumberFormatException on a non-numeric total, which the
                        // catch below absorbs before the image load runs.
                        Constant.counterAnimation(totalCustomerTv, Integer.parseInt(obj.getTotalCustomer()), alreadyanimated);

                        // Picasso shows the placebanner drawable in imgASD until the download
                        // completes.
                        RequestCreator requestCreator = Picasso.get().load(
                                obj.getWelcome_image()
                        );
                        requestCreator.placeholder(getResources().getDrawable(R.drawable.placebanner));
                        requestCreator.into(imgASD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<FetchTotalCustomersRespo> call, Throwable t) {

            }
        });
    }

}
