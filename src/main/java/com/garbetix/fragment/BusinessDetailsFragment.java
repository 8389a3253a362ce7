/*
 * Lets the user edit their business profile: a business name, a nature-of-business choice and an
 * "other" text. The choices are loaded from the server into a spinner when the view is created.
 * The fetch callback fills two index-aligned lists, one of type names for display and one of ids.
 * It then attaches the spinner adapter, makes save visible and preselects the stored type id.
 * Spinner selection records the chosen id and shows or clears the other-text field. Save opens a
 * confirmation dialog that sends the update. On success, the values go to shared preferences, to
 * static fields in Helpers.Constant and to the dashboard's name view, and then a message is shown
 * whose OK closes the activity.
 */
package com.garbetix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.actviity.DashBoardActivity;
import com.garbetix.api.Model.AllBusinessType;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.NatureofBusinessRespo;
import com.garbetix.api.PostData.UpdateBusinessProfilePost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 public class BusinessDetailsFragment extends Fragment {
     /**
      * registeredDateF is only prefilled and never read back, so it is not part of the update
      * request.
      */
     EditText nameB, registeredDateF, et_other;
     Spinner natureB;
     CardView save;
     private Dialog dialogload;
     /**
      * Parallel to natureBusinessList_id: position i in both lists describes the same business
      * type, and the spinner displays this list.
      */
     private List<String> natureBusinessList = new ArrayList<>();
     private List<String> natureBusinessList_id = new ArrayList<>();
     /**
      * Id of the chosen type; it stays empty until the spinner reports a selection, which first
      * happens once an adapter is set.
      */
     private String selected_naturebusiness="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.business_details, container, false);
        nameB = view.findViewById(R.id.nameBusinessF);
        registeredDateF = view.findViewById(R.id.registereDateF);
        natureB = view.findViewById(R.id.natureBusinessF);
        et_other = view.findViewById(R.id.et_other);
        save = view.findViewById(R.id.saveBusinessF);

        nameB.setText(com.garbetix.Helpers.Constant.fNameOfB);
        registeredDateF.setText(com.garbetix.Helpers.Constant.fRegisteredDate);
        // The stored other text may be cleared right away if the first selection made after
        // loading is not "Others".
        et_other.setText(com.garbetix.Helpers.Constant.fNatureOfBOther);

        // The spinner has no adapter until this response arrives, so no selection event fires
        // before then.
        fetchallBusinessnature();

       natureB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
               // Position i is valid in the id list because the adapter was built from
               // natureBusinessList in the same order.
               selected_naturebusiness = natureBusinessList_id.get(i);
               // Only an exact, case-sensitive "Others" keeps the free-text field. Example:
               // switching from "Others" to any other type hides the field and empties it, so an
               // empty other text is sent.
               if (natureBusinessList.get(i).equals("Others")){
                   et_other.setVisibility(View.VISIBLE);
               }
               else{
                   et_other.setVisibility(View.GONE);
                   et_other.setText("");
               }
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no field validation; the confirmation dialog is the only step before
                // sending.
                confirmationDialog("Are you sure? you want to Proceed...");
            }
        });
        return view;
    }

    private void confirmationDialog(String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View views = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(views);
        // Overrides the earlier false, so the back key can close the dialog without updating.
        dialog.setCancelable(true);

        TextView message = views.findViewById(R.id.msg);

        message.setText(msg);

        // The variable named cancel is bound to yes_Button and triggers the update after
        // dismissing the dialog.
        Button cancel = views.findViewById(R.id.yes_Button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Sends the user id from the "USERID" preference, the business name, the selected
                // type id and the other text.
                updateBusinessprofile(new UpdateBusinessProfilePost( SharedPreference.getSharedPreferenceString(getActivity(), "USERID", ""),
                        nameB.getText().toString(),selected_naturebusiness, et_other.getText().toString()));
            }
        });

        Button dilaogok = views.findViewById(R.id.no_Button);
        dilaogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

     /**
      * Works like the message dialog of the basic-detail screen, but this one is cancelable.
      * Backing out therefore closes it without finishing the activity, even when nullflag is "1".
      */
     private void confirmdialog(String msg, final String nullflag) {
         if (getActivity() == null) {
             return;
         }
         final Dialog dialog = new Dialog(getActivity());
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setCancelable(false);
         dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View v = inflater.inflate(R.layout.dialog_formsg, null, false);
         dialog.setContentView(v);
         dialog.setCancelable(true);
         final TextView message = v.findViewById(R.id.msg);
         message.setText(msg);
         Button dilaogok = (Button) v.findViewById(R.id.btn_submit);
         dilaogok.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // "1" finishes the host activity after dismissal; any other value only closes the
                 // message.
                 if (nullflag.equals("1")) {
                     dialog.dismiss();
                     getActivity().finish();
                 } else {
                     dialog.dismiss();

                 }
             }
         });
         dialog.show();
         dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
     }

     private void fetchallBusinessnature() {
         shemerProgress(getActivity());
         RestAdapter.createAPI().fetch_all_business_type().enqueue(new Callback<NatureofBusinessRespo>() {
             @Override
             public void onResponse(Call<NatureofBusinessRespo> call, Response<NatureofBusinessRespo> response) {
                 NatureofBusinessRespo natureofBusinessRespo = response.body();
                 com.garbetix.api.Constant.LogCat(new Gson().toJson(natureofBusinessRespo));
                 if (natureofBusinessRespo != null && natureofBusinessRespo.getError() != null) {
                     if (natureofBusinessRespo.getError().equals("1")) {
                         try {
                             // Both lists are cleared together before refilling, so a repeated
                             // fetch cannot duplicate entries or misalign the indices.
                             natureBusinessList_id.clear();
                             natureBusinessList.clear();
                             if (dialogload != null) {
                                 dialogload.dismiss();
                             }
                             for (int i = 0; i < natureofBusinessRespo.getAllBusinessType().size(); i++) {
                                 // Each server entry is copied into a new AllBusinessType, and
                                 // only its name and id are kept.
                                 AllBusinessType allBusinessType = new AllBusinessType( natureofBusinessRespo.getAllBusinessType().get(i).getId(),
                                         natureofBusinessRespo.getAllBusinessType().get(i).getBusinessTypeName(),
                                         natureofBusinessRespo.getAllBusinessType().get(i).getStatus(),natureofBusinessRespo.getAllBusinessType().get(i).getCreatedatetime());
                                 natureBusinessList.add(allBusinessType.getBusinessTypeName());
                                 natureBusinessList_id.add(allBusinessType.getId());
                             }
                             // With an empty list, no adapter is set and save is not made visible
                             // here.
                             if (natureBusinessList.size()>0){
                                 // Set Spinner list in adapter
                                 ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), R.layout.custom_simple_spinner_item, natureBusinessList);
                                 dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                 natureB.setAdapter(dataAdapter);
                                 save.setVisibility(View.VISIBLE);
                                 // fNatureOfB holds a type id, so it is looked up in the id list.
                                 // Setting the selection fires onItemSelected, which sets
                                 // selected_naturebusiness to the stored id.
                                 if (!com.garbetix.Helpers.Constant.fNatureOfB.equals("")){
                                     natureB.setSelection(natureBusinessList_id.indexOf(com.garbetix.Helpers.Constant.fNatureOfB));
                                 }
                             }
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     } else {
                         if (dialogload != null) {
                             dialogload.dismiss();
                         }
                         // A non-"1" error shows the literal "ERROR", not the server's message.
                         confirmdialog("ERROR", "0");
                     }
                 } else {
                     if (dialogload != null) {
                         dialogload.dismiss();
                     }
                     confirmdialog("Something went wrong, please try again later", "0");
                 }
             }

             @Override
             public void onFailure(Call<NatureofBusinessRespo> call, Throwable t) {
                 if (dialogload != null) {
                     dialogload.dismiss();
                 }
                 // A transport failure shows a message here, and with no spinner data, save is not
                 // made visible by this fetch.
                 confirmdialog("Something went wrong, please try again later", "0");
             }
         });
     }

     private void updateBusinessprofile(UpdateBusinessProfilePost updateProfilePost) {
         shemerProgress(getActivity());
         RestAdapter.createAPI().updateBusinessProfile(updateProfilePost).enqueue(new Callback<CommonPostRespo>() {
             @Override
             public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                 CommonPostRespo basic_BusinessUpdate = response.body();
                 com.garbetix.api.Constant.LogCat(new Gson().toJson(basic_BusinessUpdate));
                 if (basic_BusinessUpdate != null && basic_BusinessUpdate.getError() != null) {
                     if (basic_BusinessUpdate.getError().equals("1")) {
                         try {
                             if (dialogload != null) {
                                 dialogload.dismiss();
                             }
                                 // Both the chosen id and the name are persisted under these
                                 // preference keys, in addition to the static fields below.
                                 SharedPreference.setSharedPreferenceString(getActivity(), "SELECTEDNATUREOFBUSINESS", selected_naturebusiness);
                                 SharedPreference.setSharedPreferenceString(getActivity(), "NAMEOFBUSINESS", nameB.getText().toString());

                                 com.garbetix.Helpers.Constant.fNameOfB = nameB.getText().toString();
                                 com.garbetix.Helpers.Constant.fNatureOfB = selected_naturebusiness;
                                 com.garbetix.Helpers.Constant.fNatureOfBOther = et_other.getText().toString();
                                 // The message is shown before the dashboard view is updated, so
                                 // an exception from setText leaves the message on screen.
                                 confirmdialog(basic_BusinessUpdate.getErrorMsg(), "1");
                                 DashBoardActivity.user_name.setText(nameB.getText().toString());
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     } else {
                         if (dialogload != null) {
                             dialogload.dismiss();
                         }
                         // The server's message is shown with flag "0", so the user stays and can
                         // retry.
                         confirmdialog(basic_BusinessUpdate.getErrorMsg(), "0");
                     }
                 } else {
                     // Flag "1" means OK closes the activity even though the response was
                     // unusable.
                     confirmdialog("Something went wrong, please try again later", "1");
                     if (dialogload != null) {
                         dialogload.dismiss();
                     }
                 }
             }

             @Override
             public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                 if (dialogload != null) {
                     dialogload.dismiss();
                 }
                 confirmdialog("Something went wrong, please try again later", "0");
             }
         });
     }

     /**
      * Creates and shows a new non-cancelable loading dialog and stores it in dialogload,
      * replacing the previous reference. Callbacks dismiss whichever dialog the field holds when
      * they run.
      */
     public void shemerProgress(Context context){
            dialogload = new Dialog(context);
            dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogload.setCancelable(false);
            dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate( R.layout.progressdialog_lyt,null,false);
            dialogload.setContentView(v);
            dialogload.setCancelable(false);
            ShimmerFrameLayout shimmerFrameLayout = v.findViewById( R.id.shimmer_view_container);
            shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
     }

}
