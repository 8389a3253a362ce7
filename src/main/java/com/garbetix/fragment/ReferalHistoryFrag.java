/*
 * Loads the signed-in partner's reward withdrawal requests from the server and shows them as a
 * vertical list, or shows an empty-state panel instead. onCreateView binds the views and adapter,
 * then calls the fetch, which opens a shimmer loading dialog before an asynchronous Retrofit call.
 * The response callback refills the list the adapter was given, closes the loader kept in
 * dialogload, and toggles between withdrawhistory_rv and no_item_lyt. A generic message dialog
 * appears when the body is null.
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
import com.garbetix.adapter.WithdrawHistoryAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.PartnerWithdrawHistoryRepo;
import com.garbetix.api.Model.WithdrawList;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferalHistoryFrag extends Fragment {
    RecyclerView withdrawhistory_rv;
    private View no_item_lyt;
    TextView noDataMsg;
    /**
     * Created in onCreateView around withdrawListArrayList; the callback calls
     * notifyDataSetChanged on it after refilling that list.
     */
    private WithdrawHistoryAdapter withdrawHistoryAdapter;
    /**
     * Points to the loader created by the latest shemerProgress call; both callbacks dismiss it
     * through a null check.
     */
    private Dialog dialogload;
    /**
     * Cleared and refilled in place by the fetch, since the adapter holds this list object.
     */
    private ArrayList<WithdrawList> withdrawListArrayList = new ArrayList<>();

    public ReferalHistoryFrag() {
        // Required empty public constructor
    }

    /**
     * Shows msgs in a title-less dialog with a transparent background; the button closes it after
     * checking nullflag against "1".
     */
    private void confirmdialog(String msgs,String nullflag) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(bottomSheetView);
        // Overrides the earlier setCancelable(false), leaving the dialog cancelable.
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
        // The wrap-content size is applied after show(), once the window exists.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Opens the loader first so dialogload is set before any callback can try to dismiss it, then
     * queues the withdraw-list request.
     */
    private void get_all_reward_withdraw_listbypartner(FetchProfilePost fetchProfilePost) {
        shemerProgress(getActivity());
        Call<PartnerWithdrawHistoryRepo> call = RestAdapter.createAPI().get_all_reward_withdraw_listbypartner(fetchProfilePost);
        call.enqueue(new Callback<PartnerWithdrawHistoryRepo>() {
            @Override
            public void onResponse(@NotNull Call<PartnerWithdrawHistoryRepo> call, @NotNull Response<PartnerWithdrawHistoryRepo> response) {
                PartnerWithdrawHistoryRepo partnerWithdrawHistoryRepo = response.body();
                Constant.LogCat(new Gson().toJson(partnerWithdrawHistoryRepo));
                // A null body skips to the else branch, which reports a generic error.
                if (partnerWithdrawHistoryRepo != null) {
                    // Only the error value "1" fills the list; other values fall through to the
                    // empty-state lines at the end.
                    if (partnerWithdrawHistoryRepo.getError().equals("1")) {
                        try {
                            if (dialogload != null)dialogload.dismiss();
                            // Clearing before the loop prevents rows from a previous fetch from
                            // being repeated.
                            withdrawListArrayList.clear();
                            // Each entry's id, amount, payment mode, reason, status and date are
                            // copied into a new WithdrawList; two entries from the server give two
                            // rows.
                            for (int i = 0; i < partnerWithdrawHistoryRepo.getWithdrawList().size(); i++) {
                                WithdrawList withdrawList = new WithdrawList(partnerWithdrawHistoryRepo.getWithdrawList().get(i).getId(),
                                        partnerWithdrawHistoryRepo.getWithdrawList().get(i).getWithdrawAmount(),
                                        partnerWithdrawHistoryRepo.getWithdrawList().get(i).getPaymentMode(),
                                        partnerWithdrawHistoryRepo.getWithdrawList().get(i).getReason(),
                                        partnerWithdrawHistoryRepo.getWithdrawList().get(i).getRequestStatus(),
                                        partnerWithdrawHistoryRepo.getWithdrawList().get(i).getRequestDate());
                                withdrawListArrayList.add(withdrawList);
                            }

                            // With an empty server list, the RecyclerView is hidden and the empty
                            // panel shown; the adapter is only notified when there are rows.
                            if (withdrawListArrayList.size() > 0) {
                                withdrawHistoryAdapter.notifyDataSetChanged();
                                withdrawhistory_rv.setVisibility(View.VISIBLE);
                                no_item_lyt.setVisibility(View.GONE);
                            } else {
                                withdrawhistory_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // After a caught exception the return below still runs, so visibility
                            // is left unchanged and the loader may stay open if the exception came
                            // before its dismiss.
                            e.printStackTrace();
                        }
                        // Skips the hide-list lines shared by the null-body and other-error paths.
                        return;
                    } else {
                        if (dialogload != null)dialogload.dismiss();
                    }
                } else {
                    // Skipped when the fragment is no longer attached, since the dialog needs the
                    // activity.
                    if (getActivity() != null) confirmdialog("Something went wrong, please try again later","1");
                    if (dialogload != null)dialogload.dismiss();
                }
                // Both the null-body case and any error value other than "1" end here with the
                // empty panel visible.
                withdrawhistory_rv.setVisibility(View.GONE);
                no_item_lyt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NotNull Call<PartnerWithdrawHistoryRepo> call, @NotNull Throwable t) {
                // A transport failure only closes the loader; no message is shown and view
                // visibility stays as inflated.
                if (dialogload != null)dialogload.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_referal_history, container, false);
        // Views and the adapter are set up before the request is sent, so the callback finds them
        // bound.
        withdrawhistory_rv=view.findViewById(R.id.withdrawhistory_rv);
        no_item_lyt=view.findViewById(R.id.no_item_lyt);
        noDataMsg=view.findViewById(R.id.noDataMsg);
        noDataMsg.setText("You have not earned referral money yet!");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        withdrawhistory_rv.setLayoutManager(linearLayoutManager);
        withdrawHistoryAdapter = new WithdrawHistoryAdapter(getActivity(),withdrawListArrayList, new WithdrawHistoryAdapter.WithdrawHistoryListner() {
            @Override
            public void onrowselect(int pos) {

            }
        });
        withdrawhistory_rv.setAdapter(withdrawHistoryAdapter);
        // This request uses the CUST_ID preference, like the referral screens. If the key is
        // missing, the default is sent.
        get_all_reward_withdraw_listbypartner(new FetchProfilePost(SharedPreference.getSharedPreferenceString(getActivity(), "CUST_ID", "")));
        return view;
    }

    /**
     * Builds a non-cancelable shimmer dialog at full width and wrap-content height, shows it and
     * keeps it in dialogload, replacing any earlier reference.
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
        // Shimmering is started before the dialog appears.
        container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
