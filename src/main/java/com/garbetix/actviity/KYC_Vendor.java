/*
 * Collects a vendor's KYC details (PAN, Aadhaar and business registration numbers plus four
 * document images) and uploads them in one multipart request. On creation it binds the views, asks
 * for storage and camera permissions if any is missing, wires four image pickers and a submit
 * button, then asks the server for the vendor's current KYC state. Each picked image goes through
 * FileUtil and the compressor and is read back into a stream. The stream is kept with its file
 * name, and a visible preview marks that slot as filled. Submit checks the fields in a fixed
 * order, rewinds the four streams and passes them to saveVendorKYC. Both network calls share the
 * one progress dialog field, and each callback dismisses it.
 */
package com.garbetix.actviity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.Helpers.FileUtil;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.KYCResponse;
import com.garbetix.api.PostData.GetVendorOfferPost;
import com.garbetix.api.RestAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KYC_Vendor extends AppCompatActivity {
    ImageView back;
    private Button uploadPan,uploadAdharF,uploadAdharB;
    private EditText panN,adharN;
    private ImageView imagePan,imageAdharF,imageAdharB;
    private CardView submit_cust_kyc;
    /**
     * Null until a pick for that slot succeeds in onActivityResult. Submit rewinds the stream and
     * saveVendorKYC then reads it to the end.
     */
    private InputStream selected_pan_io_stream;
    private InputStream selected_adhar_io_stream_front;
    private InputStream selected_adhar_io_stream_back;
    /**
     * Request codes 101 to 104 tell onActivityResult which picker returned, so each must stay
     * distinct from the others and from PERMISSION_REQUEST_CODE.
     */
    private int SELECT_FILE_PAN=101;
    private int SELECT_FILE_ADHAR_F=102;
    private int SELECT_FILE_ADHAR_B=103;
    /**
     * Shared by both network calls. shemerProgress replaces it on every call, so the dismiss calls
     * in the callbacks reach only the most recently created dialog.
     */
    private Dialog dialogload;
    /**
     * Empty until a pick succeeds. Each name becomes the filename of its multipart image part.
     */
    private String fileNameImagePan = "";
    private String fileNameImageAdharFront = "";
    private String fileNameImageAdharBack = "";
    private EditText busiN;
    private ImageView imageBusi;
    private Button uploadBusi;
    private InputStream selected_busi_io_stream_back;
    private int SELECT_FILE_BUSI=104;
    private String fileNameImageBUSINESS = "";
    /**
     * verifyView starts hidden in onCreate and becomes visible only when the status response
     * reports an approved KYC.
     */
    private TextView verifyText;
    private LinearLayout verifyView;

    /**
     * True only when all three permissions are granted. If any one is missing, onCreate calls
     * requestPermission.
     */
    private boolean checkPermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows a message dialog that cannot be cancelled. nullflag "1" dismisses it and finishes the
     * activity, and any other value only dismisses it. nullflag must not be null, because equals
     * is called on it.
     */
    private void confirmdialog(String msg,String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView msg_txt = (TextView)  dialog.findViewById(R.id.msg);
        msg_txt.setText(msg);
        Button btn_submit = (Button)  dialog.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nullflag.equals("1")){
                    dialog.dismiss();
                    finish();
                }
                else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads the vendor's current KYC state and shows a progress dialog until a response arrives
     * or the call fails.
     */
    private void getKYCVendor(GetVendorOfferPost getVendorOfferPost) {
        shemerProgress(KYC_Vendor.this);
        RestAdapter.createAPI().checkVendorKYC(getVendorOfferPost).enqueue(new Callback<KYCResponse>() {
            @Override
            public void onResponse(Call<KYCResponse> call, Response<KYCResponse> response) {
                // body() is null for a response without a success status. In that case only the
                // progress dialog is dismissed and nothing is shown.
                KYCResponse kycResponse = response.body();
                Constant.LogCat(new Gson().toJson(kycResponse));
                if(kycResponse!=null){
                    // Error "1" is the only branch that reads the KYC status fields. Any other
                    // value shows the server message with flag "0", so the form stays open.
                    if(kycResponse.getError().equals("1")) {
                        if(dialogload!=null)
                        {
                            dialogload.dismiss();
                        }
                        // Status "1" with upload status "Approved" shows the banner with the
                        // server message. Status "1" with any other upload status changes nothing.
                        // For a status other than "1", "Pending" shows a dialog that closes the
                        // screen on OK. "Rejected" shows the rejection reason and keeps the form
                        // open for a new upload. The banner is hidden in both cases.
                        if (kycResponse.getKycStatus().equals("1")) {
                            if(kycResponse.getKycUploadStatus().equals("Approved"))
                            {
                                verifyView.setVisibility(View.VISIBLE);
                                verifyText.setText(kycResponse.getErrorMsg());
                            }
                        } else {
                            if(kycResponse.getKycUploadStatus().equals("Pending")){
                                confirmdialog(kycResponse.getErrorMsg(),"1");
                            }
                            if(kycResponse.getKycUploadStatus().equals("Rejected")){
                                confirmdialog(kycResponse.getKycRejectMsg(),"0");
                            }
                            verifyView.setVisibility(View.GONE);
                        }
                    }
                    else{
                        if(dialogload!=null)
                        {
                            dialogload.dismiss();
                        }
                        confirmdialog(kycResponse.getErrorMsg(),"0");
                    }
                }
                else if(dialogload!=null)
                {
                    dialogload.dismiss();
                }
            }
            @Override
            public void onFailure(Call<KYCResponse> call, Throwable t) {
                // A failed call only dismisses the progress dialog and logs the message, so the
                // user sees the form with no status information.
                if(dialogload!=null)
                {
                    dialogload.dismiss();
                }
                Log.e("onFailure",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The order is read, write, camera. onRequestPermissionsResult reads the results by index, so
     * changing this order changes which results it tests.
     */
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * OK runs the given listener. Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(KYC_Vendor.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The platform can deliver an empty result array, for example when the request is
                // interrupted. That case is ignored here.
                if (grantResults.length > 0) {
                    // Indices 0 and 2 decide the toast. In the order requestPermission asks for
                    // them, they hold the results for reading storage and for the camera.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    // The write-storage result at index 1 does not affect which toast appears.
                    if (locationAccepted && cameraAccepted)
                        Toast.makeText(KYC_Vendor.this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                    else {
                        Toast.makeText(KYC_Vendor.this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The rationale dialog appears only when the platform says a rationale
                            // should be shown for reading storage or for the camera. Its OK asks
                            // again for all three permissions with the same code, so the answer
                            // comes back to this method.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Copies the stream into a byte array in chunks of up to 1024 bytes until read returns -1. For
     * example, a 2500-byte stream usually arrives as 1024, 1024 and 452 bytes. A null stream gives
     * an empty array instead of throwing. The stream is left at its end and is not closed, which
     * is why the submit button rewinds it before each upload.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        if (inputStream!=null){
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, so the earlier selection for
        // that slot stays in place.
        if (resultCode == RESULT_OK)
        {
            // The four blocks below differ only in the fields they fill. The stream and the file
            // name are set before the preview is shown, so a visible preview means that slot has
            // data for the upload.
            if (requestCode == SELECT_FILE_PAN)
            {
                Uri selectedFileUri = data.getData();
                try {
                    // The stream kept holds the bytes of the compressed file below. If copying or
                    // compressing throws, the stream, preview and file name keep whatever they held
                    // before.
                    File file= FileUtil.from(KYC_Vendor.this,selectedFileUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(KYC_Vendor.this).compressToFile(file);
                    selected_pan_io_stream = FileUtil.readToMemory(compressedImageFile);
                    // The part name comes from the file before compression, while the uploaded
                    // bytes come from the compressed file.
                    fileNameImagePan=file.getName();
                    imagePan.setVisibility(View.VISIBLE);
                    Uri selectedFile= data.getData();
                    // The preview shows the picked URI itself, not the compressed image that will
                    // be uploaded.
                    imagePan.setImageURI(selectedFile);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Aadhaar front slot. It follows the same steps and failure rules as the PAN block.
            if (requestCode == SELECT_FILE_ADHAR_F)
            {
                Uri selectedFileUri = data.getData();
                try {
                    File file= FileUtil.from(KYC_Vendor.this,selectedFileUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(KYC_Vendor.this).compressToFile(file);
                    selected_adhar_io_stream_front = FileUtil.readToMemory(compressedImageFile);
                    fileNameImageAdharFront=file.getName();
                    imageAdharF.setVisibility(View.VISIBLE);
                    Uri selectedFile= data.getData();
                    imageAdharF.setImageURI(selectedFile);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Aadhaar back slot. It follows the same steps and failure rules as the PAN block.
            if (requestCode == SELECT_FILE_ADHAR_B)
            {
                Uri selectedFileUri = data.getData();
                try {
                    File file= FileUtil.from(KYC_Vendor.this,selectedFileUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(KYC_Vendor.this).compressToFile(file);
                    selected_adhar_io_stream_back = FileUtil.readToMemory(compressedImageFile);
                    fileNameImageAdharBack=file.getName();
                    imageAdharB.setVisibility(View.VISIBLE);
                    Uri selectedFile= data.getData();
                    imageAdharB.setImageURI(selectedFile);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Business registration slot. It follows the same steps and failure rules as the PAN
            // block.
            if (requestCode == SELECT_FILE_BUSI)
            {
                Uri selectedFileUri = data.getData();
                try {
                    File file= FileUtil.from(KYC_Vendor.this,selectedFileUri);
                    File compressedImageFile = new id.zelory.compressor.Compressor(KYC_Vendor.this).compressToFile(file);
                    selected_busi_io_stream_back = FileUtil.readToMemory(compressedImageFile);
                    fileNameImageBUSINESS=file.getName();
                    imageBusi.setVisibility(View.VISIBLE);
                    Uri selectedFile= data.getData();
                    imageBusi.setImageURI(selectedFile);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc__vendor);
        busiN=findViewById(R.id.busiNUM);
        imageBusi=findViewById(R.id.busiIMAGE);
        uploadBusi=findViewById(R.id.uploadBUSI);
        verifyText=findViewById(R.id.verifyText);
        verifyView=findViewById(R.id.verifyView);
        back=findViewById(R.id.backSS);
        panN=findViewById(R.id.panNUM);
        adharN=findViewById(R.id.adharNUM);
        uploadPan=findViewById(R.id.uploadPAN);
        uploadAdharF=findViewById(R.id.uploadADHARFRONT);
        uploadAdharB=findViewById(R.id.uploadADHARBACK);
        imagePan=findViewById(R.id.panIMAGE);
        imageAdharF=findViewById(R.id.imageAdharF);
        imageAdharB=findViewById(R.id.imageAdharB);
        submit_cust_kyc=findViewById(R.id.submit_cust_kyc);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Permissions are checked once per creation. Whether or not they are granted, the pickers
        // and submit are still wired below.
        if (!checkPermission())
        {
            requestPermission();
        }
        uploadPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a chooser for any image type with ACTION_GET_CONTENT. The request code
                // passed here decides which slot onActivityResult fills.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Pan Image"), SELECT_FILE_PAN);
            }
        });
        uploadAdharF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Adhar Image"), SELECT_FILE_ADHAR_F);
            }
        });
        uploadAdharB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Adhar Image"), SELECT_FILE_ADHAR_B);
            }
        });
        uploadBusi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser title is shared with the Aadhaar buttons, but SELECT_FILE_BUSI
                // routes the result to the business slot.
                startActivityForResult(Intent.createChooser(intent, "Select Adhar Image"), SELECT_FILE_BUSI);
            }
        });

        submit_cust_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first one that fails shows its toast and stops
                // the submit. The empty test uses the raw text, but the pattern test uses the
                // trimmed text. "ABCDE1234F" passes, " ABCDE1234F " passes after trimming, and
                // "abcde1234f" fails because only uppercase letters match. The Aadhaar and
                // business numbers are only checked for being non-empty.
                if(panN.getText().toString().equals("")){
                    Toast.makeText(KYC_Vendor.this, "Please Enter Pan Number", Toast.LENGTH_SHORT).show();
                }
                else if(!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(panN.getText().toString().trim()).matches()){
                    Toast.makeText(KYC_Vendor.this, "Please Enter Valid Pan Number", Toast.LENGTH_SHORT).show();
                }
                else if(adharN.getText().toString().equals("")){
                    Toast.makeText(KYC_Vendor.this, "Please Enter Adhar Number", Toast.LENGTH_SHORT).show();
                }
                else if(busiN.getText().toString().equals("")){
                    Toast.makeText(KYC_Vendor.this, "Please Enter Business Registration Number", Toast.LENGTH_SHORT).show();
                }
                else if(imagePan.getVisibility()==View.GONE){
                    Toast.makeText(KYC_Vendor.this, "Please Select Pan Image", Toast.LENGTH_SHORT).show();
                }
                else if(imageAdharF.getVisibility()==View.GONE){
                    Toast.makeText(KYC_Vendor.this, "Please Select Adhar Front Image", Toast.LENGTH_SHORT).show();
                }
                else if(imageAdharB.getVisibility()==View.GONE){
                    Toast.makeText(KYC_Vendor.this, "Please Select Adhar Back Image", Toast.LENGTH_SHORT).show();
                }
                else if(imageBusi.getVisibility()==View.GONE){
                    Toast.makeText(KYC_Vendor.this, "Please Select Business Registration File", Toast.LENGTH_SHORT).show();
                }
                else{
                    try {
                        // Each stream is rewound to its start before it is read. If any reset
                        // throws, the IOException is printed and no upload starts.
                        selected_pan_io_stream.reset();
                        selected_adhar_io_stream_front.reset();
                        selected_adhar_io_stream_back.reset();
                        selected_busi_io_stream_back.reset();
                        saveVendorKYC(selected_pan_io_stream,selected_adhar_io_stream_front,selected_adhar_io_stream_back,selected_busi_io_stream_back);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Hiding the previews here makes every image check in submit fail until its slot is
        // picked. The banner stays hidden until the status call reports approval.
        verifyView.setVisibility(View.GONE);
        imagePan.setVisibility(View.GONE);
        imageAdharF.setVisibility(View.GONE);
        imageAdharB.setVisibility(View.GONE);
        imageBusi.setVisibility(View.GONE);

        // The user id is read from shared preferences under "USERID" and defaults to an empty
        // string. The same key supplies the upload's user id part.
        getKYCVendor(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(KYC_Vendor.this, "USERID","")));
    }

    /**
     * Sends the vendor's numbers and the four images in one multipart request. Each stream is read
     * fully here. The submit button rewinds them first, so a later submit sends the same images.
     */
    public void saveVendorKYC(InputStream selected_pan_io_stream,InputStream selected_adhar_io_stream_front,InputStream selected_adhar_io_stream_back,InputStream selected_busi_io_stream_back) throws IOException {
        // The progress dialog appears before the four images are read into memory, so it also
        // covers the time spent building the request.
        shemerProgress(KYC_Vendor.this);
        Apis api = RestAdapter.createAPI();
        // The user id is sent as a plain-text part, just like the three numbers below.
        RequestBody uploadid = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(KYC_Vendor.this, "USERID",""));
        // The text parts are sent as text/plain. The PAN, Aadhaar and business numbers are
        // trimmed.
        RequestBody PanNo = RequestBody.create(MediaType.parse("text/plain"), panN.getText().toString().trim());
        RequestBody AdharNo = RequestBody.create(MediaType.parse("text/plain"), adharN.getText().toString().trim());
        RequestBody BusiNo = RequestBody.create(MediaType.parse("text/plain"), busiN.getText().toString().trim());
        RequestBody docpan = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_pan_io_stream));
        MultipartBody.Part pan = MultipartBody.Part.createFormData("pan_card_image", fileNameImagePan, docpan);
        RequestBody docadharF = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_adhar_io_stream_front));
        MultipartBody.Part adharF = MultipartBody.Part.createFormData("aadhar_front_image", fileNameImageAdharFront, docadharF);
        RequestBody docadharB = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_adhar_io_stream_back));
        MultipartBody.Part adharB = MultipartBody.Part.createFormData("aadhar_back_image", fileNameImageAdharBack, docadharB);
        RequestBody docbusi = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_busi_io_stream_back));
        MultipartBody.Part busi = MultipartBody.Part.createFormData("business_reg_image", fileNameImageBUSINESS, docbusi);
        // The arguments are positional: user id, then PAN, Aadhaar and business numbers, then the
        // PAN, Aadhaar front, Aadhaar back and business images.
        api.kycVendor(uploadid,PanNo,AdharNo,BusiNo,pan,adharF,adharB,busi).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response1) {
                CommonPostRespo commonPostRespo=response1.body();
                // Error "1" shows the server message with flag "1", so OK closes the screen. Any
                // other Error value shows the message with flag "0" and keeps the form for
                // corrections. A null body only dismisses the progress dialog.
                if(commonPostRespo!=null&&commonPostRespo.getError().equals("1")) {
                    if(dialogload!=null)
                    {
                        dialogload.dismiss();
                    }
                    // An exception while building the message dialog is printed instead of
                    // escaping the callback.
                    try 
                    {
                        confirmdialog(commonPostRespo.getErrorMsg(),"1");
                    }
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                    }
                }
                else {
                    if(dialogload!=null)
                    {
                        dialogload.dismiss();
                    }
                    if(commonPostRespo!=null)
                    {
                        confirmdialog(commonPostRespo.getErrorMsg(),"0");
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // On failure a toast is shown and the picked images stay in place, so the user can
                // submit again.
                if(dialogload!=null)
                {
                    dialogload.dismiss();
                }
                Toast.makeText(KYC_Vendor.this, "Unable to save KYC. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds a new untitled dialog that cannot be cancelled, starts its shimmer, shows it full
     * width and stores it in dialogload, replacing any earlier reference. The user cannot dismiss
     * it, so only a callback's dismiss call removes it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerContainer = dialogload.findViewById(R.id.shimmer_view_container);
        shimmerContainer.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
