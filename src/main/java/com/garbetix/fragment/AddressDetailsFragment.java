/*
 * Lets the user edit a postal address. Fields are prefilled from static values in
 * com.garbetix.Helpers.Constant, and a six-digit pin code drives two Retrofit calls that fill the
 * state and city spinners. The spinner listeners and the state response record the chosen state
 * name and city name and id in fields that the save request later reads. Saving asks for
 * confirmation, posts the address and, on success, writes it to shared preferences and back to the
 * static fields, then closes the activity once the server's message is acknowledged. Error codes,
 * null bodies and network failures end in message dialogs, and some of these also close the
 * activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCity;
import com.garbetix.api.Model.AllState;
import com.garbetix.api.Model.CityRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.StateRespo;
import com.garbetix.api.PostData.PincodePost;
import com.garbetix.api.PostData.StatePost;
import com.garbetix.api.PostData.UpdateAddressProfilePost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers each enqueue callback on the main thread, so the callbacks below touch views
 * and the fields here directly without locking.
 */
public class AddressDetailsFragment extends Fragment {

    private Button pinCodeSubmitADDRESS;
    EditText address,sector,landmark,et_pin;
    Spinner city, state;
    CardView save;
    /**
     * Only shemerProgress assigns this, when a save starts. It stays null before the first save,
     * which is why every callback checks it before dismissing.
     */
    private Dialog dialogload;

    private List<String> statesList = new ArrayList<>();
    /**
     * cityList and cityList_id are parallel: index i of each describes the same city, so one
     * spinner position yields both the name and the id.
     */
    private List<String> cityList = new ArrayList<>();
    private List<String> cityList_id = new ArrayList<>();

    /**
     * These stay empty until a spinner selection or the state response sets them. The save request
     * sends whatever is current, so saving before cities load sends an empty city id.
     */
    private String selected_state = "", selected_city = "", selected_city_id = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.address_details, container, false);
        pinCodeSubmitADDRESS =  view.findViewById(R.id.pinCodeSubmitADDRESS);
        address = view.findViewById(R.id.addressF);
        sector = view.findViewById(R.id.sectorF);
        landmark = view.findViewById(R.id.landmarkF);
        state = view.findViewById(R.id.stateF);
        city = view.findViewById(R.id.cityF);
        save =  view.findViewById(R.id.saveAddressF);
        et_pin =  view.findViewById(R.id.et_pin);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the street address is required; sector, landmark and the spinner choices
                // are not checked before the confirmation appears.
                if (address.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(address, "Please Enter Address", getActivity());
                } else {
                    confirmationDialog("Are your Sure? you want to proceed...");
                }
            }
        });

        // The save below rewrites fAddress, fSector and fLandmark, so reopening this screen in the
        // same process shows the last saved values.
        address.setText(com.garbetix.Helpers.Constant.fAddress);
        sector.setText(com.garbetix.Helpers.Constant.fSector);
        landmark.setText(com.garbetix.Helpers.Constant.fLandmark);
        et_pin.setText(com.garbetix.Helpers.Constant.fpincode);

        // A stored pin code loads its states and cities right away
        if(!et_pin.getText().toString().trim().equals("")){
            // The state and city requests both take the pin string and run concurrently, so either
            // may finish first.
            getallstates(new PincodePost(et_pin.getText().toString().trim()));
            getallCity(new StatePost(et_pin.getText().toString().trim()));
        }

        pinCodeSubmitADDRESS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_pin.getText().toString().trim().equals("")) {
                    Constant.showRighttsideErrorPopup(et_pin, "Please Enter Pin Code", getContext());
                } else if (et_pin.getText().length() != 6) {
                    Constant.showRighttsideErrorPopup(et_pin, "Please Enter Valid Pin Code", getContext());
                } else {
                    getallstates(new PincodePost(et_pin.getText().toString().trim()));
                    getallCity(new StatePost(et_pin.getText().toString().trim()));
                }

            }
        });

        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull AdapterView<?> parent, View view, int position, long id) {
                // One position reads the name and the id from the two lists, which getallCity
                // fills in lockstep.
                selected_city = cityList.get(position);
                selected_city_id = cityList_id.get(position);
            }

            @Override
            public void onNothingSelected(@NonNull AdapterView<?> adapterView) {

            }
        });

        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull AdapterView<?> parent, View view, int position, long id) {
                // This stores the state name, not an id. The save sends it, and getallstates
                // preselects by the same name.
                selected_state = statesList.get(position);
            }

            @Override
            public void onNothingSelected(@NonNull AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Only the yes button starts the save, and it uses the text fields and selections as they are
     * at the moment of the click.
     */
    private void confirmationDialog(String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource((android.R.color.transparent));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(dialogView);
        // This later call overrides setCancelable(false) above, so back or an outside tap closes
        // the prompt without saving.
        dialog.setCancelable(true);

        final TextView text = dialogView.findViewById(R.id.msg);

        text.setText(msg);
        Button yes_Button = dialogView.findViewById(R.id.yes_Button);
        yes_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // USERID falls back to an empty string when nothing is stored; the city is sent as
                // its id and the state as its name.
                updateAddressprofile(new UpdateAddressProfilePost(
                        SharedPreference.getSharedPreferenceString(getActivity(), "USERID", ""),
                        address.getText().toString(),
                        sector.getText().toString(),
                        landmark.getText().toString(),
                        selected_city_id,
                        selected_state,
                        et_pin.getText().toString()
                ));
            }
        });

        Button no_Button = dialogView.findViewById(R.id.no_Button);
        no_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // nullflag "1" closes the activity when the message is acknowledged
    private void confirmdialog(String msg, final String nullflag) {
        // Callbacks can arrive after the fragment is detached. Without an activity no dialog can
        // be built, so the message is dropped.
        if (getActivity() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource((android.R.color.transparent));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialoglayout);
        // The dialog ends cancelable, so dismissing it with back skips the finish() that flag "1"
        // would trigger from the button.
        dialog.setCancelable(true);

        final TextView text = dialoglayout.findViewById(R.id.msg);

        text.setText(msg);
        Button btn_submit = dialoglayout.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void getallCity(com.garbetix.api.PostData.StatePost statePost) {
        // The request body is the StatePost built from the pin code text, not from a chosen state.
        Call<CityRespo> call = RestAdapter.createAPI().fetchCity(statePost);
        call.enqueue(new Callback<CityRespo>() {
            @Override
            public void onResponse(Call<CityRespo> call, Response<CityRespo> response) {
                // body() is null for a non-2xx reply, which falls through to the closing
                // "Something went wrong" branch.
                CityRespo cityRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(cityRespo));
                if (cityRespo != null && cityRespo.getError() != null) {
                    // Both lists are cleared for any non-null error value, before the success
                    // check.
                    cityList.clear();
                    cityList_id.clear();
                    // "1" is the success code here. Any other value shows a generic ERROR message
                    // and leaves the screen open.
                    if (cityRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int i = 0; i < cityRespo.getAllCity().size(); i++) {
                                // Each server city is copied into a new AllCity before its name
                                // and id are read, so both lists gain exactly one entry per city
                                // and stay aligned.
                                AllCity allCity = new AllCity(cityRespo.getAllCity().get(i).getCityId(),
                                        cityRespo.getAllCity().get(i).getCityName(),
                                        cityRespo.getAllCity().get(i).getCityState(),
                                        cityRespo.getAllCity().get(i).getStatus()
                                );
                                cityList.add(allCity.getCityName());
                                cityList_id.add(allCity.getCityId());
                            }

                            // An empty reply leaves the previous adapter on the spinner.
                            if (cityList.size() > 0) {
                                ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_simple_spinner_item, cityList);

                                stringArrayAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                city.setAdapter(stringArrayAdapter);

                                // Preselects the stored city by finding its id (fCity holds the city id) in the id list.
                                if (!com.garbetix.Helpers.Constant.fCity.equals("")) {
                                    city.setSelection(cityList_id.indexOf(com.garbetix.Helpers.Constant.fCity));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while building the lists or the adapter is only
                            // printed.
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog("ERROR", "0");
                    }
                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    // A null body or null error field closes the activity once the message is
                    // acknowledged.
                    confirmdialog("Something went wrong, please try again later", "1");
                }
            }

            @Override
            public void onFailure(Call<CityRespo> call, Throwable t) {
                // A network failure here shows no message, unlike the state request.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });

    }

    private void getallstates(PincodePost pincodePost) {
        Call<StateRespo> call = RestAdapter.createAPI().fetchstates(pincodePost);
        call.enqueue(new Callback<StateRespo>() {
            @Override
            public void onResponse(Call<StateRespo> call, Response<StateRespo> response) {
                StateRespo stateRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(stateRespo));
                if (stateRespo != null && stateRespo.getError() != null) {
                    if (stateRespo.getError().equals("1")) {
                        // Unlike the city lists, this list is cleared only on success, so an error
                        // reply keeps the earlier states.
                        statesList.clear();
                        try {
                            for (int i = 0; i < stateRespo.getAllStates().size(); i++) {
                                AllState states = new AllState(stateRespo.getAllStates().get(i).getId(),
                                        stateRespo.getAllStates().get(i).getName(),
                                        stateRespo.getAllStates().get(i).getCountryId()
                                );
                                statesList.add(states.getName());
                            }

                            if (statesList.size() > 0) {
                                ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_simple_spinner_item, statesList);
                                stringArrayAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                state.setAdapter(stringArrayAdapter);
                                // This is the only place the save card is made visible, so saving
                                // becomes possible only after a non-empty state list arrives.
                                save.setVisibility(View.VISIBLE);
                                if (!com.garbetix.Helpers.Constant.fState.equals("")) {
                                    // The match is by state name; indexOf gives -1 when the stored
                                    // name is not in the new list.
                                    state.setSelection(statesList.indexOf(com.garbetix.Helpers.Constant.fState));
                                }
                                // This is set directly because the spinner's listener runs only on
                                // a later layout pass, while getSelectedItemPosition returns -1
                                // when nothing is selected, which the max clamps to 0. For
                                // example, with states [A, B] and fState "B", selected_state
                                // becomes "B"; with no stored state it becomes "A".
                                selected_state = statesList.get(Math.max(state.getSelectedItemPosition(), 0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        confirmdialog("ERROR", "0");
                    }
                } else {
                    // As with cities, a null body or null error field closes the activity after
                    // acknowledgement.
                    confirmdialog("Something went wrong, please try again later", "1");
                }
            }

            @Override
            public void onFailure(Call<StateRespo> call, Throwable t) {
                // A network failure shows a message but keeps the screen open.
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    private void updateAddressprofile(UpdateAddressProfilePost updateAddressProfilePost) {
        // This shows the blocking progress dialog first and stores it in dialogload, which every
        // branch below dismisses.
        shemerProgress(getActivity());

        Call<CommonPostRespo> call = RestAdapter.createAPI().updateAddressProfile(updateAddressProfilePost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(commonPostRespo));
                if (commonPostRespo != null && commonPostRespo.getError() != null) {
                    if (commonPostRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Preferences store the sector under AREALOCATION and keep the state
                            // and city as display names.
                            SharedPreference.setSharedPreferenceString(getActivity(), "ADDRESS", address.getText().toString());
                            SharedPreference.setSharedPreferenceString(getActivity(), "AREALOCATION", sector.getText().toString());
                            SharedPreference.setSharedPreferenceString(getActivity(), "LANDMARK", landmark.getText().toString());
                            SharedPreference.setSharedPreferenceString(getActivity(), "STATE", selected_state);
                            SharedPreference.setSharedPreferenceString(getActivity(), "CITY", selected_city);
                            SharedPreference.setSharedPreferenceString(getActivity(), "ZIPCODE", et_pin.getText().toString());

                            com.garbetix.Helpers.Constant.fAddress = address.getText().toString();
                            com.garbetix.Helpers.Constant.fSector = sector.getText().toString();
                            com.garbetix.Helpers.Constant.fLandmark = landmark.getText().toString();
                            com.garbetix.Helpers.Constant.fState = selected_state;
                            // fCity receives the city id, unlike the CITY preference, because
                            // getallCity preselects by looking it up in the id list.
                            com.garbetix.Helpers.Constant.fCity = selected_city_id;

                            // Flag "1" means acknowledging the server's message finishes the
                            // activity.
                            confirmdialog(commonPostRespo.getErrorMsg(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // A rejected update shows the server's own message and keeps the form open
                        // for correction.
                        confirmdialog(commonPostRespo.getErrorMsg(), "0");
                    }
                } else {
                    // A null body or null error field closes the activity once the message is
                    // acknowledged.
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
                // A network failure keeps the form open so the save can be retried.
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }


    /**
     * Each call builds a fresh non-cancelable shimmer dialog and makes dialogload point to it, so
     * callers can only dismiss it through that field.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerViewContainerSPLASH = dialogView.findViewById(R.id.shimmer_view_container);
        // starts the shimmer animation
        shimmerViewContainerSPLASH.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
