/*
 * Shows the partners for one city and category in a list, with a city spinner and a toolbar search
 * that filters the list through the adapter's filter. onCreate reads the launch extras, then takes
 * the city from Constant.GLOBALCTY and requests partners through all_partner_list_by_city. An
 * empty cat_id puts the screen in a search mode: there is no spinner, the list stays hidden, and
 * the passed text is searched after a delay. Otherwise partner_location loads city names and ids
 * into two parallel lists for the spinner, and each selection requests partners again. Both
 * requests share the dialogload loader field, which every partner request replaces with a fresh
 * dialog.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.adapter.WhoGivenCashbackAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllPartnerByCityRespo;
import com.garbetix.api.Model.AllPartnercity;
import com.garbetix.api.Model.Partner;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class SeeWhoGivenCashActivity extends AppCompatActivity {
    private ImageView back_btn;
    private RecyclerView whohasRv;
    private WhoGivenCashbackAdapter whoGivenCashbackAdapter;
    /**
     * Backing list handed to the adapter in onCreate; the partner callback clears and refills this
     * same object in place, then calls notifyDataSetChanged.
     */
    private List<Partner> allPartnerList = new ArrayList<>();
    private View no_item_lyt;
    /**
     * Currently selected city id, set from Constant.GLOBALCTY in onCreate and from spinner
     * selections. Each partner reply compares it with the id captured when its request was sent,
     * to drop stale replies.
     */
    private String city_id = "";
    private FrameLayout citySPINNER;
    private Spinner city_sp;
    /**
     * Parallel lists filled by partner_location: index i holds a city's display name in cityList
     * and its id in cityListId, so spinner position i maps straight to cityListId.get(i).
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> cityListId = new ArrayList<>();
    /**
     * Loader of the most recent partner request; callbacks dismiss whatever it holds at the moment
     * they run.
     */
    private Dialog dialogload;
    /**
     * Category sent with each partner request; it stays "0" unless the launch extra provides one,
     * and an empty value switches the screen into search mode.
     */
    private String cat_id = "0";
    /**
     * Text from the searchtext extra, submitted into the search view once a search-mode request
     * returns a non-empty list.
     */
    private String search = "";
    private SearchView searchView;
    EditText searchTR;

    @Override
    public void onBackPressed() {
        // searchView is only set in onCreateOptionsMenu. While searchView.isIconified() is false, back
        // iconifies the search view instead of leaving the screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_who_given_cash);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        if (intent.hasExtra("city_id")) {
            city_id = intent.getStringExtra("city_id");
        }
        if (intent.hasExtra("cat_id")) {
            cat_id = intent.getStringExtra("cat_id");
        }
        if (intent.hasExtra("searchtext")) {
            search = intent.getStringExtra("searchtext");
        }
        // Overrides any city_id extra read above, so the first request always uses the global
        // city.
        city_id = Constant.GLOBALCTY;
        searchTR = (EditText) findViewById(R.id.searchTR);
        searchTR.setVisibility(View.GONE);
        citySPINNER = (FrameLayout) findViewById(R.id.citySPINNER);
        whohasRv = (RecyclerView) findViewById(R.id.whohasRv);
        no_item_lyt = findViewById(R.id.no_item_lyt);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        city_sp = (Spinner) findViewById(R.id.city_sp);
        whohasRv.setLayoutManager(new LinearLayoutManager(SeeWhoGivenCashActivity.this, LinearLayoutManager.VERTICAL, false));
        whoGivenCashbackAdapter = new WhoGivenCashbackAdapter(SeeWhoGivenCashActivity.this, allPartnerList, new WhoGivenCashbackAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int position) {
            }
        });
        whohasRv.setAdapter(whoGivenCashbackAdapter);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        city_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position maps to the id at the same index, e.g. with ids ["4","7","9"] choosing
                // the second city sends "7". Setting city_id before the request also makes older
                // in-flight replies stale.
                city_id = cityListId.get(i);
                all_partner_list_by_city(new CustomerBannerPost(city_id, cat_id));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // An empty cat_id is search mode: the spinner is hidden and the list stays hidden until
        // the delayed step in the partner callback shows it. Any other value loads the cities for
        // the spinner first.
        if (cat_id.equals("")) {
            citySPINNER.setVisibility(View.GONE);
            whohasRv.setVisibility(View.GONE);
        } else {
            partner_location();
            citySPINNER.setVisibility(View.VISIBLE);
        }
        // Runs in both modes; in normal mode it runs alongside the city request, whose reply also
        // closes the current loader.
        all_partner_list_by_city(new CustomerBannerPost(city_id, cat_id));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addcustomer, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // searchView is assigned only here; onBackPressed and the delayed search-mode step both
        // depend on it.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                whoGivenCashbackAdapter.getFilter().filter(query);
                // Returning false leaves the default submit action to the SearchView after the
                // adapter filter has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                whoGivenCashbackAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // Consumes taps on the search item; expanding is handled by its action view.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call shows a new loader and replaces dialogload. A reply for a city that is no longer
     * selected closes only its own loader and is otherwise ignored; the other callbacks dismiss
     * the most recent one.
     */
    private void all_partner_list_by_city(CustomerBannerPost post) {
        // The new loader is stored in dialogload before the request is queued, so reqDialog below
        // captures this request's own dialog, together with the city it asked for.
        shemerProgress(SeeWhoGivenCashActivity.this);
        final String reqCityId = city_id;
        final Dialog reqDialog = dialogload;
        RestAdapter.createAPI().all_partner_list_by_city(post).enqueue(new Callback<AllPartnerByCityRespo>() {
            @Override
            public void onResponse(retrofit2.Call<AllPartnerByCityRespo> call, Response<AllPartnerByCityRespo> response) {
                // Stale reply: another city was selected since this request was sent. Example: a
                // request for "4" is queued, then the user picks "7"; when the "4" reply arrives
                // city_id is "7", so only its loader closes and the list waits for the "7" reply.
                if (!Objects.equals(reqCityId, city_id)) {
                    reqDialog.dismiss();
                    return;
                }
                AllPartnerByCityRespo resp = response.body();
                // Logs the whole body as JSON, including when the body is null.
                Gson gson = new Gson();
                String json = gson.toJson(resp);
                Constant.LogCat(json);
                // A null body or a missing error field falls through to the message dialog below;
                // the error value "1" is the case that carries the partner list.
                if (resp != null && resp.getError() != null) {
                    if (resp.getError().equals("1")) {
                        try {
                            // In normal mode the loader closes at once; in search mode it stays up
                            // until the list turns out empty or the delayed step runs.
                            if (!cat_id.equals("")) {
                                if (dialogload != null) {
                                    dialogload.dismiss();
                                }
                            }

                            // The list is rebuilt from scratch, so a reply for a new city replaces
                            // the previous entries instead of adding to them.
                            allPartnerList.clear();
                            for (int i = 0; i < resp.getAllPartner().size(); i++) {
                                // Copies each server entry field by field into a Partner for the
                                // adapter.
                                Partner mdata = new Partner(resp.getAllPartner().get(i).getVendorId(),
                                        resp.getAllPartner().get(i).getName(),
                                        resp.getAllPartner().get(i).getNameofbusiness(),
                                        resp.getAllPartner().get(i).getMobileNumber(),
                                        resp.getAllPartner().get(i).getAddresss(),
                                        resp.getAllPartner().get(i).getEmailId(),
                                        resp.getAllPartner().get(i).getArealocation(),
                                        resp.getAllPartner().get(i).getCity(),
                                        resp.getAllPartner().get(i).getState(),
                                        resp.getAllPartner().get(i).getZipcode(),
                                        resp.getAllPartner().get(i).getLandmark(),
                                        resp.getAllPartner().get(i).getNatureofbusiness(),
                                        resp.getAllPartner().get(i).getId(),
                                        resp.getAllPartner().get(i).getLevelName(),
                                        resp.getAllPartner().get(i).getVendorMainImage()

                                );
                                allPartnerList.add(mdata);
                            }
                            if (allPartnerList.size() > 0) {
                                whoGivenCashbackAdapter.notifyDataSetChanged();
                                no_item_lyt.setVisibility(View.GONE);
                                if (cat_id.equals("")) {
                                    // Search mode with results: after 5000 ms the loader closes,
                                    // the list appears, the search view expands and the passed
                                    // text is submitted, which runs onQueryTextSubmit and filters
                                    // the adapter.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialogload != null) {
                                                dialogload.dismiss();
                                            }
                                            whohasRv.setVisibility(View.VISIBLE);
                                            // Relies on onCreateOptionsMenu having set searchView
                                            // before this delayed step runs.
                                            searchView.setIconified(false);
                                            searchView.setQuery(search, true);

                                        }
                                    }, 5000);   //5 seconds
                                } else {
                                    whohasRv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // In normal mode the loader was already closed above, so only
                                // search mode needs it here.
                                if (cat_id.equals("")) {
                                    if (dialogload != null) {
                                        dialogload.dismiss();
                                    }
                                }
                                no_item_lyt.setVisibility(View.VISIBLE);
                                whohasRv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any exception while building the list, such as a null partner list,
                            // only closes the loader; the list views keep their current state.
                            e.printStackTrace();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                        }
                    } else {
                        // Any error value other than "1" is shown as an empty result rather than
                        // as a message.
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        no_item_lyt.setVisibility(View.VISIBLE);
                        whohasRv.setVisibility(View.GONE);
                    }
                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    // Flag "0" makes the OK button only close the message, so the screen stays
                    // open.
                    confirmdialog("Something went wrong, please try again later", "0");
                }
            }

            // On failure the loader is closed and the list keeps its previous contents. In search
            // mode, where the list is still hidden, a message is shown.
            @Override
            public void onFailure(retrofit2.Call<AllPartnerByCityRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                if (cat_id.equals("")) {
                    confirmdialog("Something went wrong, please try again later", "0");
                }
            }
        });
    }

    public void shemerProgress(final Context context) {
        // Each call replaces the field; an earlier loader stays reachable only through the
        // reqDialog captured by its own request.
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        // The transparent window background leaves only the inflated layout visible;
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogLayout);
        dialogload.setCancelable(false);
        ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) dialogLayout.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        dialogload.show();
        // Sized after show so the loader spans the screen width while its height follows the
        // content.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows msg in a message dialog; nullflag "1" makes the OK button also finish the activity,
     * and any other value only closes the dialog.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogLayout);
        // This later call wins over the one above, so unlike the loader this dialog can be closed
        // with back.
        dialog.setCancelable(true);
        TextView message = (TextView) dialogLayout.findViewById(R.id.msg);
        message.setText(msg);
        Button btn_submit = (Button) dialogLayout.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    SeeWhoGivenCashActivity.this.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fetches the partner cities, fills the parallel name and id lists, binds them to the spinner
     * and preselects the current city_id.
     */
    private void partner_location() {

        RestAdapter.createAPI().partner_location().enqueue(new Callback<PartnerCityRespo>() {
            @Override
            public void onResponse(retrofit2.Call<PartnerCityRespo> call, Response<PartnerCityRespo> response) {
                PartnerCityRespo resp = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(resp);
                Constant.LogCat(json);
                if (resp != null) {
                    if (resp.getError().equals("1")) {
                        try {
                            cityListId.clear();
                            cityList.clear();
                            // Closes whichever partner loader dialogload holds at this point, even
                            // if that partner request has not answered yet.
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int i = 0; i < resp.getAllPartnercity().size(); i++) {
                                AllPartnercity mdata = new AllPartnercity(
                                        resp.getAllPartnercity().get(i).getCityId(),
                                        resp.getAllPartnercity().get(i).getCityName(),
                                        resp.getAllPartnercity().get(i).getCityState(),
                                        resp.getAllPartnercity().get(i).getStatus()
                                );
                                cityList.add(mdata.getCityName());
                                cityListId.add(mdata.getCityId());

                            }

                            // With no cities the spinner gets no adapter and stays empty.
                            if (cityList.size() > 0) {
                                ArrayAdapter arrayAdapter = new ArrayAdapter(SeeWhoGivenCashActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                arrayAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                city_sp.setAdapter(arrayAdapter);
                                // Selects the position whose id equals city_id; e.g. ids
                                // ["4","7","9"] with city_id "7" select index 1. If city_id is not
                                // in the list, no selection call is made.
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityListId.get(i).equals(city_id)) {
                                        city_sp.setSelection(cityListId.indexOf(city_id));
                                    }
                                }

                                city_sp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (city_sp.hasFocus()) {
                                            Toast.makeText(SeeWhoGivenCashActivity.this, "down", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }

                        } catch (Exception e) {
                            // Parse failures are only logged; the spinner keeps whatever it showed
                            // before.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PartnerCityRespo> call, Throwable t) {
                // A failed city request still closes the current loader but shows no message.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });

    }
}
