package com.garbetix.actviity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.garbetix.R;
import com.garbetix.adapter.SearchCategoryAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBannerNew;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Category search from the customer dashboard. It loads the categories of the city (extras
 * "city_id" and "cat_id") and shows those whose name holds the "searchtext" extra; a tap opens
 * SeeWhoGivenCashActivity for that category.
 */
public class SearchCategoroies extends AppCompatActivity {

    private RecyclerView searchCategoryRv;
    private View noItem;
    private final List<AllBannerNew> categoryList = new ArrayList<>();
    private SearchCategoryAdapter searchCategoryAdapter;
    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_categoroies);

        ImageView back = findViewById(R.id.backSS);
        noItem = findViewById(R.id.no_item_lyt);
        searchCategoryRv = findViewById(R.id.searchCategoryRv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        String cityId = intent.getStringExtra("city_id");
        String catId = intent.getStringExtra("cat_id");
        if (intent.hasExtra("searchtext")) {
            searchText = intent.getStringExtra("searchtext");
        }

        // The adapter never calls its select listener; a tap is handled in the adapter itself.
        searchCategoryAdapter = new SearchCategoryAdapter(SearchCategoroies.this, categoryList, null, cityId);
        searchCategoryRv.setLayoutManager(new LinearLayoutManager(SearchCategoroies.this, RecyclerView.VERTICAL, false));
        searchCategoryRv.setAdapter(searchCategoryAdapter);

        loadCategories(new CustomerBannerPost(cityId, catId));
    }

    private void loadCategories(CustomerBannerPost customerBannerPost) {
        Call<BannerRespo> call = RestAdapter.createAPI().customer_banner(customerBannerPost);
        call.enqueue(new Callback<BannerRespo>() {
            @Override
            public void onResponse(Call<BannerRespo> call, Response<BannerRespo> response) {
                BannerRespo bannerRespo = response.body();
                Constant.LogCat(new Gson().toJson(bannerRespo));
                if (bannerRespo == null) {
                    Toast.makeText(SearchCategoroies.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    return;
                }
                categoryList.clear();
                if (bannerRespo.getError().equals("1") && bannerRespo.getAllBanner() != null) {
                    categoryList.addAll(bannerRespo.getAllBanner());
                }
                // The filter runs off the main thread; once it has published, the adapter holds the
                // matching categories (its results carry no count).
                searchCategoryAdapter.getFilter().filter(searchText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        boolean any = searchCategoryAdapter.getItemCount() > 0;
                        noItem.setVisibility(any ? View.GONE : View.VISIBLE);
                        searchCategoryRv.setVisibility(any ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Call<BannerRespo> call, Throwable t) {
                Toast.makeText(SearchCategoroies.this, "Network Connection Error: Check Your Internet Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
