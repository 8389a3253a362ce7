/*
 * Lets a partner view and change their bank details along with a supporting image. When the view
 * is created it loads the stored profile for the USERID in shared preferences, then fills five
 * text fields, the save button's label and the image preview. Tapping the file label opens an
 * image picker, and the chosen image is compressed and held in memory until a save. Save checks
 * each field and then the preview, asks for confirmation, and posts the fields and any picked
 * image as one multipart request. Both network calls share a single progress-dialog field that
 * their callbacks dismiss, and outcomes are shown through a one-button message dialog.
 */
package com.garbetix.fragment;

import static android.app.Activity.RESULT_OK;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.garbetix.Helpers.FileUtil;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchProfileRespo;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;

import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsFragment extends Fragment {
    Button saveBtn;
    EditText AcHNameEt, bankAcNumberEt, bankName, branchName, ifscCodeEt;
    private List<String> natureBusinessList = new ArrayList<>();
    private List<String> natureBusinessList_id = new ArrayList<>();
    private String selected_naturebusiness = "";
    Spinner natureB;
    ImageView bankImage;
    TextView bankImageName;
    /**
     * Compressed bytes of the most recent successful pick. It is null until a pick succeeds and is
     * reset to null when one fails, and a null value means the upload carries no file part.
     */
    private InputStream selected_img_ioStream;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult, so
     * results for other requests are ignored.
     */
    private int SELECT_FILE = 1;
    /**
     * File name of the originally picked image, sent as the file name of the upload part. It is
     * cleared when a pick fails.
     */
    String fileNameImage = "";
    /**
     * Holds only the latest dialog built by shemerProgress, because each call replaces it.
     * Callbacks dismiss whichever dialog is stored when they run.
     */
    private android.app.Dialog dialogload;

    /**
     * Yes/no prompt shown after validation passes. Yes starts the upload with the current image
     * stream, and No only closes the prompt.
     */
    private void confirmationDialog(String msg_str) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(dialogLayout);
        // This second call overrides the earlier false, so Back or a tap outside closes the prompt
        // without sending anything.
        dialog.setCancelable(true);
        TextView yes, no;
        TextView msg;
        msg = dialogLayout.findViewById(R.id.msg);
        msg.setText(msg_str);
        yes = dialogLayout.findViewById(R.id.yes_Button);
        no = dialogLayout.findViewById(R.id.no_Button);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // Uses the field at click time, so a pick made after the dialog opened is the
                    // one sent. The picked bytes are held in memory and rewound, so a retried save
                    // sends them again. An IOException from reading the image is only printed, and
                    // no request goes out.
                    if (selected_img_ioStream != null) {
                        selected_img_ioStream.reset();
                    }
                    update_partner_bankdata(selected_img_ioStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * Single-button message dialog used for server replies and errors. Every call in this class
     * passes "0", so the button only dismisses it.
     */
    private void confirmdialog(String msg_str, String nullflag) {
        // Network callbacks can arrive after the fragment is detached. Returning here avoids
        // building a dialog on a null activity.
        if (getActivity() == null) {
            return;
        }
        final android.app.Dialog updatedilog;
        updatedilog = new android.app.Dialog(getActivity());
        updatedilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updatedilog.setCancelable(false);
        updatedilog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_formsg, null, false);
        updatedilog.setContentView(dialogLayout);
        updatedilog.setCancelable(true);
        TextView submit;
        TextView msg;
        msg = dialogLayout.findViewById(R.id.msg);
        msg.setText(msg_str);
        submit = (Button) dialogLayout.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" closes the hosting activity after the message
                if (nullflag.equals("1")) {
                    updatedilog.dismiss();
                    getActivity().finish();
                } else {
                    updatedilog.dismiss();
                }
            }
        });
        updatedilog.show();
        updatedilog.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
    }

    private void fetchProfile(FetchProfilePost fetchProfilePost) {
        // The progress dialog goes up before the request is queued. Each callback path below takes
        // it down again.
        shemerProgress(getActivity());
        Apis mAPIService = RestAdapter.createAPI();
        mAPIService.fetchProfile(fetchProfilePost).enqueue(new Callback<FetchProfileRespo>() {
            @Override
            public void onFailure(Call<FetchProfileRespo> arg0, Throwable arg1) {
                // On a network failure only the progress dialog closes. No message appears and the
                // form keeps its layout defaults.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }

            @Override
            public void onResponse(Call<FetchProfileRespo> arg0, Response<FetchProfileRespo> arg1) {

                FetchProfileRespo fetchProfileRespo = arg1.body();
                Constant.LogCat(new Gson().toJson(fetchProfileRespo));
                // Retrofit gives a null body for unsuccessful HTTP responses, so that case falls
                // to the generic message below, the same as a missing error code.
                if (fetchProfileRespo != null && fetchProfileRespo.getError() != null) {
                    String error = fetchProfileRespo.getError();
                    // Only an error code of "1" fills the form. Any other code shows the generic
                    // message instead.
                    if (error.equals("1")) {
                        try {

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            bankAcNumberEt.setText(fetchProfileRespo.getBankAcNo());
                            // The label depends only on whether an account number is already
                            // stored: empty gives "Save Details" and anything else gives "Send
                            // Request". Both labels lead to the same save path.
                            if (fetchProfileRespo.getBankAcNo().equals("")) {
                                saveBtn.setText("Save Details");
                            } else {
                                saveBtn.setText("Send Request");
                            }
                            bankName.setText(fetchProfileRespo.getBankName());
                            branchName.setText(fetchProfileRespo.getBankBranch());
                            AcHNameEt.setText(fetchProfileRespo.getBankHolderName());
                            ifscCodeEt.setText(fetchProfileRespo.getBankIfsc());

                            // Preview visibility also serves as the "file present" check in save
                            // validation. A stored document therefore lets a save pass without a
                            // new pick, and that save then sends no file part.
                            if (fetchProfileRespo.getBank_file().equals(""))
                            {
                                bankImage.setVisibility(View.GONE);
                            }
                            else
                                {
                                bankImage.setVisibility(View.VISIBLE);
                                Picasso.get().load(fetchProfileRespo.getBank_file()).into(bankImage);
                            }


                        } catch (Exception e) {
                            // A null value from any getter throws inside the try. The exception is
                            // printed, and fields after that point stay unfilled.
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog("Something went wrong, please try again later", "0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }
        });
    }
    /**
     * Reads the stream to its end in 1024-byte chunks. A null stream gives a zero-length array
     * rather than an error. The stream is closed once read.
     */
    private byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        if (inputStream != null) {
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    byteBuffer.write(buffer, 0, len);
                }
            } finally {
                inputStream.close();
            }
        }
        return byteBuffer.toByteArray();
    }
    /**
     * Sends the five text fields exactly as typed (no trimming) plus the image bytes as one
     * upload. The image is whatever stream the field held when Yes was tapped. With no picture
     * picked in this session there is no file part, and the stored document stays.
     */
    private void update_partner_bankdata(InputStream selected_img_ioStream) throws IOException {
        shemerProgress(getActivity());
        Apis mAPIService = RestAdapter.createAPI();
        RequestBody userId = null, bankAcNumber = null, bankHolderName = null, bankName_val = null, bankBranch = null, bankIfsc = null;
        // The user id falls back to an empty string if none is stored. requireNonNull throws when
        // the fragment is no longer attached.
        userId = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(Objects.requireNonNull(getActivity()), "USERID", ""));
        bankAcNumber = RequestBody.create(MediaType.parse("text/plain"), bankAcNumberEt.getText().toString());
        bankHolderName = RequestBody.create(MediaType.parse("text/plain"), AcHNameEt.getText().toString());
        bankName_val = RequestBody.create(MediaType.parse("text/plain"), bankName.getText().toString());
        bankBranch = RequestBody.create(MediaType.parse("text/plain"), branchName.getText().toString());
        bankIfsc = RequestBody.create(MediaType.parse("text/plain"), ifscCodeEt.getText().toString());
        // With no stream, getBytes returns an empty array. The body is still built but never
        // attached, because the part below is null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_img_ioStream));
        // The form-data field name "bank_file" and fileNameImage make up the upload part's header.
        MultipartBody.Part bank_file = selected_img_ioStream == null ? null : MultipartBody.Part.createFormData("bank_file", fileNameImage, requestBody);
        mAPIService.update_partner_bankdata(userId, bankAcNumber, bankHolderName, bankName_val, bankBranch, bankIfsc, bank_file).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onFailure(Call<CommonPostRespo> arg0, Throwable arg1) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }

            @Override
            public void onResponse(Call<CommonPostRespo> arg0, Response<CommonPostRespo> arg1) {
                CommonPostRespo commonPostRespo = arg1.body();
                // Both branches show the server's errorMsg. They differ only in the fallback text
                // used when the body is null.
                if (commonPostRespo != null && commonPostRespo.getError().equals("1")) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    try {
                        confirmdialog(commonPostRespo.getErrorMsg(), "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    confirmdialog(commonPostRespo != null ? commonPostRespo.getErrorMsg() : "Something went wrong, please try again later", "0");
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker fails this check, so the earlier pick, file name and preview stay as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                Uri selectedImageUri = data.getData();
                try {
                    // The earlier pick's stream is closed and replaced by the compressed file's
                    // bytes, held in memory. If FileUtil or the compression throws, the stream and
                    // file name are cleared and a message is shown; the preview keeps its old state.
                    if (selected_img_ioStream != null) {
                        selected_img_ioStream.close();
                    }
                    // The picked content Uri is passed to FileUtil.from to get a File, which the
                    // Compressor then shrinks into a new file.
                    File originalFile = FileUtil.from(getActivity(), data.getData());
                    File compressFile = new Compressor(getActivity()).compressToFile(originalFile);
                    selected_img_ioStream = FileUtil.readToMemory(compressFile);
                    // The upload's file name comes from the original file rather than the
                    // compressed one.
                    fileNameImage = originalFile.getName();
                    selectedImageUri = data.getData();
                    bankImage.setVisibility(View.VISIBLE);
                    // The preview shows the original Uri, while the upload carries the compressed
                    // bytes.
                    bankImage.setImageURI(selectedImageUri);
                    // The label text changes here, but the same label stays the tap target for
                    // picking again.
                    bankImageName.setText("File Selected");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (selected_img_ioStream != null) {
                            selected_img_ioStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    selected_img_ioStream = null;
                    fileNameImage = "";
                    confirmdialog("Could not use the selected image, please try again", "0");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here and used by all later methods, so the fetch callback and validation
        // depend on this having run first.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bank_details, container, false);
        bankImage = view.findViewById(R.id.bankFileImage);
        bankImageName = view.findViewById(R.id.bankImageName);
        bankAcNumberEt = view.findViewById(R.id.bankAcNumberEt);
        bankName = view.findViewById(R.id.bankName);
        natureB = view.findViewById(R.id.natureBusinessF);
        branchName = view.findViewById(R.id.branchName);
        AcHNameEt = view.findViewById(R.id.AcHNameEt);
        ifscCodeEt = view.findViewById(R.id.ifscCodeEt);
        saveBtn = view.findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, which gets a popup
                // beside its field. isEmpty does not trim, so a field holding only spaces passes.
                if (bankAcNumberEt.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(bankAcNumberEt, "Please enter Bank Account Number.", getActivity());
                } else if (bankName.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(bankName, "Please enter Bank Name.", getActivity());
                } else if (branchName.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(branchName, "Please enter Branch Name.", getActivity());
                } else if (AcHNameEt.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(AcHNameEt, "Please enter Account Holder Name Name.", getActivity());
                } else if (ifscCodeEt.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(ifscCodeEt, "Please enter Bank IFSC Code.", getActivity());
                } else if (bankImage.getVisibility() != View.VISIBLE) {
                    Constant.showLeftsideErrorPopup(bankImageName, "Please select file.", getActivity());
                } else {
                    confirmationDialog("Are you sure? you want to Proceed...");
                }
            }
        });
        bankImageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser result returns to this fragment's onActivityResult under
                // SELECT_FILE.
                startActivityForResult(Intent.createChooser(intent, "Select a Image "), SELECT_FILE);
            }
        });

        // The profile is fetched on every view creation, so returning to this screen reloads the
        // stored values over anything typed earlier.
        FetchProfilePost fetchProfilePost = new FetchProfilePost(SharedPreference.getSharedPreferenceString(getActivity(), "USERID", ""));
        fetchProfile(fetchProfilePost);
        return view;
    }

    /**
     * Builds a new non-cancellable progress dialog and stores it in dialogload. The user cannot
     * close it, so it stays up until a network callback dismisses it.
     */
    public void shemerProgress(Context context) {
        dialogload = new android.app.Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogLayout);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) dialogLayout.findViewById(R.id.shimmer_view_container);
        // The shimmer animation is started by hand before the dialog is shown.
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        Window window = dialogload.getWindow();
        // The window size is set after show(), making the dialog span the full width with height
        // fitted to its content.
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
    }
}
