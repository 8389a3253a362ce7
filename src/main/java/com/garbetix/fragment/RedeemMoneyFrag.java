/*
 * Loads the signed-in partner's referral earning history from the server and shows it as a
 * vertical list, or shows an empty-state panel instead. onCreateView wires the list and adapter,
 * then starts the fetch, which opens a shimmer loading dialog before sending an asynchronous
 * Retrofit call. The response callback refills the list that the adapter was built with, dismisses
 * the loading dialog held in dialogload, and switches visibility between the RecyclerView and
 * no_item_lyt. A generic message dialog is shown when the response body is null.
 */
package com.garbetix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.ReferalHistoryAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.EarningHistory;
import com.garbetix.api.Model.PartnerReferalHistoryRepo;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemMoneyFrag extends Fragment {
    private RecyclerView referalHistory_rv;
    View no_item_lyt;
    TextView noDataMsg;
    /**
     * Holds the loading dialog from the latest shemerProgress call; the callbacks dismiss whatever
     * dialog it holds, and the null checks cover the case where none was created.
     */
    private Dialog dialogload;
    /**
     * The adapter is built with this list object in onCreateView, and the fetch clears and refills
     * this same object rather than replacing it, so reassigning the field would break that link.
     */
    private ArrayList<EarningHistory> earningHistoryArrayList = new ArrayList<>();
    ReferalHistoryAdapter referalHistoryAdapter;

    public RedeemMoneyFrag() {
        // Required empty public constructor
    }

    /**
     * Builds a title-less, transparent-backed message dialog showing msgs, closed by its button;
     * nullflag is compared with "1" on click.
     */
    private void confirmdialog(String msgs,String nullflag) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(bottomSheetView);
        // This later call overrides the setCancelable(false) above, so the dialog can still be
        // dismissed with back or an outside tap.
        dialog.setCancelable(true);
        TextView msg = bottomSheetView.findViewById(R.id.msg);
        Button btn_submit = bottomSheetView.findViewById(R.id.btn_submit);

        msg.setText(msgs);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")){
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is set after show(), once the dialog's window is in use.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows the loader, then requests the earning history for the given post body; all view
     * updates happen in the callback.
     */
    private void partner_all_referral_earning_history(FetchProfilePost fetchProfilePost) {
        shemerProgress(getActivity());
        Call<PartnerReferalHistoryRepo> call = RestAdapter.createAPI().partner_all_referral_earning_history(fetchProfilePost);
        call.enqueue(new Callback<PartnerReferalHistoryRepo>() {
            @Override
            public void onResponse(@NotNull Call<PartnerReferalHistoryRepo> call, @NotNull Response<PartnerReferalHistoryRepo> response) {
                PartnerReferalHistoryRepo partnerreferalhistoryRepo = response.body();
                Constant.LogCat(new Gson().toJson(partnerreferalhistoryRepo));
                // A null body, such as an unparsed or unsuccessful HTTP response, falls to the
                // else branch below.
                if (partnerreferalhistoryRepo != null) {
                    // Only an error value of "1" leads to filling the list; any other value hides
                    // the list.
                    if (partnerreferalhistoryRepo.getError().equals("1")) {
                        try {
                            if (dialogload != null)dialogload.dismiss();
                            // Clearing first keeps a repeated fetch from appending duplicate rows
                            // to the previous result.
                            earningHistoryArrayList.clear();
                            // Each server entry is copied field by field into a new
                            // EarningHistory; for example, three entries give three rows and a
                            // visible list.
                            for (int i = 0; i < partnerreferalhistoryRepo.getEarningHistory().size(); i++) {
                                EarningHistory earningHistory = new EarningHistory(partnerreferalhistoryRepo.getEarningHistory().get(i).getId(),
                                        partnerreferalhistoryRepo.getEarningHistory().get(i).getFrndName(),
                                        partnerreferalhistoryRepo.getEarningHistory().get(i).getAmount(),
                                        partnerreferalhistoryRepo.getEarningHistory().get(i).getEarningdate(),
                                        partnerreferalhistoryRepo.getEarningHistory().get(i).getStatus());
                                earningHistoryArrayList.add(earningHistory);
                            }

                            // If the server returns an empty history, the list is hidden and the
                            // empty-state panel is shown, without notifying the adapter.
                            if (earningHistoryArrayList.size() > 0) {
                                referalHistoryAdapter.notifyDataSetChanged();
                                referalHistory_rv.setVisibility(View.VISIBLE);
                                no_item_lyt.setVisibility(View.GONE);
                            } else {
                                referalHistory_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // After an exception the return below still runs, so visibility is
                            // left as it was and the loader may stay open if the failure came
                            // before its dismiss.
                            e.printStackTrace();
                        }
                        // Returning here skips the shared hide-list lines at the end of
                        // onResponse.
                        return;
                    } else {
                        if (dialogload != null)dialogload.dismiss();
                    }
                } else {
                    // The activity check avoids building a dialog once the fragment is detached.
                    if (getActivity() != null) confirmdialog("Something went wrong, please try again later","1");
                    if (dialogload != null)dialogload.dismiss();
                }
                // Reached for a null body or an error value other than "1", so both cases end with
                // the empty-state panel shown.
                referalHistory_rv.setVisibility(View.GONE);
                no_item_lyt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NotNull Call<PartnerReferalHistoryRepo> call, @NotNull Throwable t) {
                // On a network or parse failure only the loader is closed; the list and empty
                // panel keep the visibility set by the layout.
                if (dialogload != null)dialogload.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_redeem_money, container, false);
        // The adapter is attached before the fetch starts, so the callback's notifyDataSetChanged
        // reaches a bound adapter.
        referalHistory_rv=view.findViewById(R.id.referalHistory_rv);
        no_item_lyt=view.findViewById(R.id.no_item_lyt);
        noDataMsg=view.findViewById(R.id.noDataMsg);
        noDataMsg.setText("You have not earned referral money yet!");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        referalHistory_rv.setLayoutManager(linearLayoutManager);
        referalHistoryAdapter = new ReferalHistoryAdapter(getActivity(),earningHistoryArrayList, new ReferalHistoryAdapter.ReferalHistorySelectListner() {
            @Override
            public void onReferalselect(int pos) {

            }
        });
        referalHistory_rv.setAdapter(referalHistoryAdapter);
        // The customer id comes from shared preferences, with an empty string as the default when
        // it is absent.
        partner_all_referral_earning_history(new FetchProfilePost(SharedPreference.getSharedPreferenceString(getActivity(), "CUST_ID", "")));
        return view;
    }

    /**
     * Creates and shows a non-cancelable, full-width shimmer dialog and stores it in dialogload,
     * replacing any earlier reference.
     */
    public void shemerProgress(Context mContext) {
        dialogload = new Dialog(mContext);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View bottomSheetView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(bottomSheetView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container = bottomSheetView.findViewById(R.id.shimmer_view_container);
        // The shimmer animation is started explicitly before the dialog is shown.
        container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
