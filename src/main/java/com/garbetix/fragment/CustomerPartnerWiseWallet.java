/*
 * Lists the customer's wallet amount requests. On view creation it binds the adapter to
 * walletDatumArrayList and immediately posts the stored CUST_ID to
 * fetch_wallet_amount_request_customer behind a shimmer loader. The callback refills that same
 * list in place, notifies the adapter and switches between the empty layout and the list.
 * shemerProgress and confirmdialog supply the loader and the message dialog.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.PartnerwisewalletAdapter;
import com.garbetix.api.Callbacks.AllRequestamount;
import com.garbetix.api.Callbacks.WalletAmtReqRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.PostData.SecreteCodesendPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerPartnerWiseWallet extends Fragment{

    private RecyclerView partnerwise_rv; 
	private View no_item_lyt;
	private Dialog dialogload;
	
	PartnerwisewalletAdapter partnerwisewalletAdapter;
	/**
	 * Shared by reference with the adapter, so the callback clears and refills it instead of
	 * replacing it.
	 */
	private ArrayList<AllRequestamount> walletDatumArrayList = new ArrayList<>();
    public CustomerPartnerWiseWallet() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customercashback_earnedpartner, container, false);

        no_item_lyt = view.findViewById(R.id.no_item_lyt);

        partnerwise_rv=view.findViewById(R.id.partnerwise_rv);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        partnerwise_rv.setLayoutManager(mLayoutManager);
		// The row listener is empty, so tapping a request does nothing here.
		partnerwisewalletAdapter = new PartnerwisewalletAdapter("",getActivity(), walletDatumArrayList, new PartnerwisewalletAdapter.ReferalHistorySelectListner() {
            @Override
            public void onReferalselect(int pos) {

            }
        });
		partnerwise_rv.setAdapter(partnerwisewalletAdapter);

		// One fetch per view creation; there is no refresh path in this screen.
		fetch_wallet_amount_request_customer(new SecreteCodesendPost(SharedPreference.getSharedPreferenceString(getActivity(), "CUST_ID", "")));
        return view;
    }


	private void fetch_wallet_amount_request_customer(SecreteCodesendPost secreteCodesendPost)
	{
		shemerProgress(getActivity());
		RestAdapter.createAPI().fetch_wallet_amount_request_customer(secreteCodesendPost).enqueue(new retrofit2.Callback<WalletAmtReqRespo>(){
				@Override
				public void onResponse(Call<WalletAmtReqRespo> call, Response<WalletAmtReqRespo> response)
				{
					WalletAmtReqRespo walletAmtReqRespo=response.body();
					Constant.LogCat(new com.google.gson.Gson().toJson(walletAmtReqRespo));
					if (walletAmtReqRespo != null)
					{
						// Error "1" rebuilds the rows; any other error value keeps the old rows in
						// the list but hides them behind the empty layout.
						if (walletAmtReqRespo.getError().equals("1"))
						{
							walletDatumArrayList.clear();
							try
							{
								// The loader closes before the rows are built, so an exception in
								// the loop still leaves it dismissed.
								if (dialogload != null)
									dialogload.dismiss();
									
								for (int i = 0; i < walletAmtReqRespo.getAllRequestamount().size(); i++)   
								{    
								// Copies amount, transaction ID, date and status from each
								// response row, and passes an empty string as the fifth value.
								AllRequestamount walletDatum = new AllRequestamount(walletAmtReqRespo.getAllRequestamount().get(i).getAmount(),
									walletAmtReqRespo.getAllRequestamount().get(i).getTxnId(),
									walletAmtReqRespo.getAllRequestamount().get(i).getTxnDate(),
									walletAmtReqRespo.getAllRequestamount().get(i).getStatus(),
									"");    

									walletDatumArrayList.add(walletDatum);    
								}    
								partnerwisewalletAdapter.notifyDataSetChanged();
								// With zero requests the empty layout shows and the list hides;
								// with one or more rows it is the reverse.
								no_item_lyt.setVisibility(walletDatumArrayList.size() > 0 ? View.GONE : View.VISIBLE);

								partnerwise_rv.setVisibility(walletDatumArrayList.size() > 0 ? View.VISIBLE : View.GONE);

							}
							catch (Exception e)
							{
								e.printStackTrace();
								
							}   
						}
						else    
						{    
							if (dialogload != null)   
								dialogload.dismiss();    
								 
							no_item_lyt.setVisibility(View.VISIBLE);
							 
							partnerwise_rv.setVisibility(View.GONE);
							 
						}    
					}
					else    
					{    

						// Reached only for a null body; flag "1" gives the button no extra action
						// beyond closing.
						confirmdialog("Something went wrong, please try again later", "1");

						if (dialogload != null)   
							dialogload.dismiss();    
						 
					}    
				}
				@Override
				public void onFailure(Call<WalletAmtReqRespo> call, Throwable t)
				{
					// A network failure only closes the loader; no message is shown.
					if (dialogload != null)   
						dialogload.dismiss();
				}
			});
	}



	/**
	 * Shows msg with a button that dismisses it. It returns early when the fragment is detached,
	 * because the network callback may arrive after that.
	 */
	private void confirmdialog(String msg, String nullfalag)
	{
		if (getActivity() == null)
			return;
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = inflater.inflate(R.layout.dialog_formsg, null, false);
		dialog.setContentView(view1);
		dialog.setCancelable(true);
		TextView tv = (TextView) view1.findViewById(R.id.msg);
		tv.setText(msg);
		Button btn = (Button) view1.findViewById(R.id.btn_submit);
		btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{if (nullfalag.equals("1"))
					{
						
					}
					dialog.dismiss();
				}
			});
		dialog.show();
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	/**
	 * Replaces dialogload on each call and shows a full-width, non-cancelable shimmer loader that
	 * only the fetch callbacks close.
	 */
	public void shemerProgress(Context context) {
		dialogload = new Dialog(context);
		dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogload.setCancelable(false);
		dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.progressdialog_lyt, null, false);
		dialogload.setContentView(view);
		dialogload.setCancelable(false);
		ShimmerFrameLayout container = view.findViewById(R.id.shimmer_view_container);
		container.startShimmer();
		dialogload.show();
		Window window = dialogload.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}



}
