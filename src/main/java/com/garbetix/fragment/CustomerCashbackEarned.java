/*
 * Shows a customer's cashback records, filtered by a from/to date range and by partner. On
 * creation it binds the list adapter to shoppingDatumArrayList, wires the two date fields and the
 * filter button, and requests the customer's partners to fill the spinner. The filter button and a
 * spinner selection each post a CustomerCashbackEarnedPost carrying the stored CUST_ID. The
 * response refills the shared list in place and notifies the adapter. The pickers write into
 * myCalendar and myCalendarto, and the from date's millis become the lower bound of the to picker.
 */
package com.garbetix.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.CustomerCashBackAdapterNew;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllPartnerByCustomer;
import com.garbetix.api.Model.CustomerCashbackEarnedRespo;
import com.garbetix.api.Model.PartnerList;
import com.garbetix.api.Model.ShoppingDatumNew;
import com.garbetix.api.PostData.AllPartnerListPost;
import com.garbetix.api.PostData.CustomerCashbackEarnedPost;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerCashbackEarned extends Fragment {

    /**
     * Holds the chosen from date and also seeds the from picker, so reopening it starts on the
     * last pick, or on today before any pick.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Same role as myCalendar for the to date; it seeds the to picker and feeds updateLabelTo.
     */
    final Calendar myCalendarto = Calendar.getInstance();  
	private View no_item_lyt;  
	private Button filter_btn;
    EditText from_date, to_date;  
    CustomerCashBackAdapterNew customerCashBackAdapter;  
    private RecyclerView cashBackEarned_rv;  
	private Dialog dialogload;  
	private RelativeLayout pLayout;  
	private AppCompatSpinner partnerSpinner;  
	private List<PartnerList> partnerList;  
	/**
	 * Parallel lists filled by all_PartnerList: partnerName at index i is the spinner label for
	 * the ID at index i in partnerID, and index 0 is "All" in both.
	 */
	private List<String> partnerID, partnerName; 
	 
	/**
	 * Shared by reference with the adapter, so responses clear and refill this same list;
	 * assigning a new list would leave the adapter showing the old rows.
	 */
	private ArrayList<ShoppingDatumNew> shoppingDatumArrayList = new ArrayList<>();
    Context context;
	/**
	 * Millis of the last chosen from date, used as the to picker's minimum; it stays 0 until a
	 * from date is picked.
	 */
	long fromdateData;
	
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
        // Captured once here and reused by the dialogs, the preference reads and the spinner
        // adapter in the callbacks.
        context=getActivity();  
        View view = inflater.inflate(R.layout.fragment_customercashback_earned, container, false);  
   
        no_item_lyt = view.findViewById(R.id.no_item_lyt);  
		pLayout=view.findViewById(R.id.pLayout);  
		partnerSpinner=view.findViewById(R.id.partnerList);  
   
        cashBackEarned_rv=view.findViewById(R.id.cashBackEarned_rv);  
   
		from_date=view.findViewById(R.id.from_date_wc);  
		to_date=view.findViewById(R.id.to_date_wc);  
		filter_btn=view.findViewById(R.id.filter_btn_wc);  
   
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);  
        cashBackEarned_rv.setLayoutManager(mLayoutManager); 
		// The selection listener is empty, so tapping a row does nothing in this screen.
		customerCashBackAdapter = new CustomerCashBackAdapterNew(getActivity(), shoppingDatumArrayList, new CustomerCashBackAdapterNew.ReferalHistorySelectListner() {
            @Override
            public void onReferalselect(int pos) {

            }
        }); 
		cashBackEarned_rv.setAdapter(customerCashBackAdapter);
   
		DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year,
								  int monthOfYear, int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// Stored so the to picker can refuse days before this one.
				fromdateData = myCalendar.getTimeInMillis();
				// Picking a from date enables the to field, which is where the to range starts
				// from.
				to_date.setEnabled(true);
				updateLabel();
			}
		};
		DatePickerDialog.OnDateSetListener dateto= new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year,
								  int monthOfYear, int dayOfMonth) {
				myCalendarto.set(Calendar.YEAR, year);
				myCalendarto.set(Calendar.MONTH, monthOfYear);
				myCalendarto.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				updateLabelTo();
			}
		};
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US); 

		filter_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				// The from field is checked first, so with both fields empty only the from popup
				// shows and no request is sent.
				if (from_date.getText().toString().isEmpty()) {
					Constant.showLeftsideErrorPopup(from_date, "Enter From Date", context);
				}  
				else if (to_date.getText().toString().isEmpty()) {
					Constant.showLeftsideErrorPopup(to_date, "Enter To Date", context);
				}  
				else {
					// Sends an empty partner ID, whereas a spinner selection sends the selected
					// ID; both dates go as their dd-MM-yyyy label text.
					customer_cashback_earned_redeemed(new CustomerCashbackEarnedPost(SharedPreference.getSharedPreferenceString(context, "CUST_ID", ""), "", from_date.getText().toString(), to_date.getText().toString())); 
				}
			}
		});


		from_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				DatePickerDialog dp = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
				// the from date may go back at most one year
				Calendar cal = Calendar.getInstance();
				cal.get(Calendar.YEAR);
				// Only the year is stepped back and month and day are kept, so the earliest
				// pickable day is today's day and month one year earlier.
				cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				// Capping at the current time keeps future days out of the from picker.
				dp.getDatePicker().setMaxDate(System.currentTimeMillis());
				dp.getDatePicker().setMinDate(cal.getTimeInMillis());
				 
				dp.show();
			}
		});
		to_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				DatePickerDialog dp = new DatePickerDialog(context, dateto, myCalendarto.get(Calendar.YEAR), myCalendarto.get(Calendar.MONTH), myCalendarto.get(Calendar.DAY_OF_MONTH));
				Calendar cal = Calendar.getInstance();
				cal.get(Calendar.YEAR);
				cal.set(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				dp.getDatePicker().setMaxDate(System.currentTimeMillis());
				// Bounding by fromdateData means a to date earlier than the chosen from date
				// cannot be picked.
				dp.getDatePicker().setMinDate((fromdateData));
				 
				dp.show();
			}
		});
		
		partnerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Uses the ID at the same position as the chosen label, so position 0 sends "All".
				// If no dates are chosen yet, the date strings go as empty text.
				customer_cashback_earned_redeemed(new CustomerCashbackEarnedPost(SharedPreference.getSharedPreferenceString(context, "CUST_ID", ""), partnerID.get(position), from_date.getText().toString(), to_date.getText().toString()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
		 
		// The partner list is requested once per view creation; the spinner stays without an
		// adapter until this answer arrives.
		all_PartnerList(new AllPartnerListPost(SharedPreference.getSharedPreferenceString(context, "CUST_ID", "")));

        return view;  
    }  

	/**
	 * Fetches the customer's partners and, on error "1", rebuilds partnerID and partnerName and
	 * sets the spinner adapter. Any other outcome falls through to hide the partner layout.
	 */
	private void all_PartnerList(AllPartnerListPost registrationPost)
	{
		RestAdapter.createAPI().all_partner_by_customer(registrationPost).enqueue(new retrofit2.Callback<AllPartnerByCustomer>(){
			@Override
			public void onResponse(Call<AllPartnerByCustomer> call, Response<AllPartnerByCustomer> response)
			{
				AllPartnerByCustomer allPartnerByCustomer=response.body();
				Constant.LogCat(new com.google.gson.Gson().toJson(allPartnerByCustomer));

				if (allPartnerByCustomer != null)
				{
					if (allPartnerByCustomer.getError().equals("1"))
					{
						// New lists are created on every successful answer, so the spinner
						// positions always match the latest response.
						partnerID = new ArrayList<>();
						partnerName = new ArrayList<>();
						partnerID.clear();
						partnerName.clear();
						try
						{
							// Putting "All" first makes spinner position 0 the "All" entry, with
							// each partner one position later in both lists.
							partnerID.add("All");
							partnerName.add("All");
							for (int i = 0; i < allPartnerByCustomer.getPartnerList().size(); i++)   
							{   
								PartnerList partnerModel = new PartnerList(allPartnerByCustomer.getPartnerList().get(i).getPartnerId(), 
									allPartnerByCustomer.getPartnerList().get(i).getPartnerName(),
									allPartnerByCustomer.getPartnerList().get(i).getPartnerBusinessName(),
									allPartnerByCustomer.getPartnerList().get(i).getPartner_mobile_number());  

								
								partnerID.add(partnerModel.getPartnerId());
								// The label reads name, then the mobile number in brackets, e.g.
								// "Name (number)".
								partnerName.add(partnerModel.getPartnerName() + " (" + partnerModel.getPartner_mobile_number() + ")");

							}
							if (partnerID.size() > 0)
							{
								pLayout.setVisibility(View.VISIBLE);
								ArrayAdapter adapterpanel = new ArrayAdapter<String>(context, R.layout.custom_simple_spinner_item, partnerName);
								adapterpanel.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
								partnerSpinner.setAdapter(adapterpanel);
							}
							else
							{
								pLayout.setVisibility(View.GONE);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}	 
						// Returning here keeps pLayout visible; every other path reaches the hide
						// at the end.
						return;
					}
					else if (allPartnerByCustomer.getErrorMsg() != null)
					{
						// With flag "0" the dialog's button only closes it.
						confirmdialog(allPartnerByCustomer.getErrorMsg(), "0");
					}
				}
				// Reached for a null body or a non-"1" error, with or without a message dialog.
				pLayout.setVisibility(View.GONE);   
			}
			// A network failure changes nothing: no message is shown and the spinner keeps
			// whatever it had.
			@Override
			public void onFailure(Call<AllPartnerByCustomer> call, Throwable t)
			{
			}
		});
	}

	/**
	 * Shows msg in a simple dialog whose button dismisses it. It returns early when the fragment
	 * has no activity, since callbacks can arrive after detach.
	 */
	private void confirmdialog(String msg, String nullfalag)
	{
		if (getActivity() == null)
			return;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view1 = inflater.inflate(R.layout.dialog_formsg, null, false);
		dialog.setContentView(view1);
		// This later call is the one in effect, so the back key can also close the dialog.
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
		// Setting the size after show() makes the window wrap its content.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Posts the filter behind a loader. Error "1" replaces the list and shows it, or the empty layout
	 * when it has no rows. Another error value clears the list and shows the empty layout. A null
	 * response, or one without an error value, shows a generic message. Every path closes the loader.
	 */
	private void customer_cashback_earned_redeemed(CustomerCashbackEarnedPost registrationPost) {
		// The loader is shown before enqueueing, so dialogload is set by the time any callback
		// tries to dismiss it.
		shemerProgress(getActivity());
		 
		RestAdapter.createAPI().customer_cashback_earned_redeemed(registrationPost).enqueue(new retrofit2.Callback<CustomerCashbackEarnedRespo>() {
			@Override
			public void onResponse(Call<CustomerCashbackEarnedRespo> call, Response<CustomerCashbackEarnedRespo> response) {
				CustomerCashbackEarnedRespo salestargetRespo = response.body();
				Constant.LogCat(new com.google.gson.Gson().toJson(salestargetRespo));
				 
				if (salestargetRespo != null && salestargetRespo.getError() != null) {
					if (salestargetRespo.getError().equals("1")) {
						
						try {
							if (dialogload != null)
								dialogload.dismiss();
							shoppingDatumArrayList.clear();
							for (int i = 0; i < salestargetRespo.getShoppingData().size(); i++) { 
								ShoppingDatumNew shoppingDatumnew = new ShoppingDatumNew(salestargetRespo.getShoppingData().get(i).getId(), 
									salestargetRespo.getShoppingData().get(i).getPartnerName(), 
									salestargetRespo.getShoppingData().get(i).getShoppingDate(), 
									salestargetRespo.getShoppingData().get(i).getShoppingAmount(),
									salestargetRespo.getShoppingData().get(i).getCashbackAdjustedAmount(),
									salestargetRespo.getShoppingData().get(i).getNetCollectableAmount(),
									salestargetRespo.getShoppingData().get(i).getCashbackPer(),
									salestargetRespo.getShoppingData().get(i).getCashbackAmount(),
									salestargetRespo.getShoppingData().get(i).getWalletAmount(),
									salestargetRespo.getShoppingData().get(i).getPartner_mobile_number(),
									salestargetRespo.getShoppingData().get(i).getPromo_discount(),
									salestargetRespo.getShoppingData().get(i).getRemark(),
									salestargetRespo.getShoppingData().get(i).getPayment_status(),
									salestargetRespo.getShoppingData().get(i).getShopping_id());
								 
								shoppingDatumArrayList.add(shoppingDatumnew);
							} 
							customerCashBackAdapter.notifyDataSetChanged();
							// With zero rows the empty layout shows and the list hides; with one
							// or more rows it is the other way round.
							no_item_lyt.setVisibility(shoppingDatumArrayList.size() > 0 ? View.GONE : View.VISIBLE);
							cashBackEarned_rv.setVisibility(shoppingDatumArrayList.size() > 0 ? View.VISIBLE : View.GONE);
							 

						} catch (Exception e) {
							e.printStackTrace();
							 
						}  
					} else  {
						no_item_lyt.setVisibility(View.VISIBLE);
						cashBackEarned_rv.setVisibility(View.GONE);
						shoppingDatumArrayList.clear();
						customerCashBackAdapter.notifyDataSetChanged(); 
						if (dialogload != null)
							dialogload.dismiss();
						 
					}
				} else {
					 
					confirmdialog("Something went wrong, please try again later", "1");

					if (dialogload != null)
						dialogload.dismiss();
 
				}
			}
			@Override
			public void onFailure(Call<CustomerCashbackEarnedRespo> call, Throwable t) {
				// On failure only the loader closes; the list keeps the rows from the previous
				// request.
				if (dialogload != null)
					dialogload.dismiss();
				 
			}
		});
	}
	/**
	 * Writes myCalendar into the from field. Calendar months are zero-based, so March arrives as 2
	 * yet prints "03".
	 */
	private void updateLabel() {
		String myFormat = "dd-MM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		from_date.setText(sdf.format(myCalendar.getTime()));
		
	}
	private void updateLabelTo() {
		String myFormat = "dd-MM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		to_date.setText(sdf.format(myCalendarto.getTime()));
	}
	/**
	 * Each call replaces dialogload, so callbacks dismiss whichever loader was shown last. It
	 * cannot be cancelled by the user, so only the response or failure callbacks close it; the
	 * shimmer starts before show() and the width is stretched to full screen.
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
