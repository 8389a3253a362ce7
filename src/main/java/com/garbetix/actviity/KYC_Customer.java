/*
 * Lets a customer submit PAN and Adhar KYC details to the server. On opening, it asks the server
 * for the KYC state of the customer id stored under CUST_ID, then shows the approved banner or a
 * message dialog depending on the reply. Each of the three upload buttons opens an image picker;
 * the picked image is compressed, held in memory as a stream and shown as a preview. Submit checks
 * both numbers and all three previews, then posts the numbers and images as one multipart request.
 * The visibility of each preview marks that its stream is ready, and the single dialogload field
 * is the loader that each network call shows and its callbacks dismiss.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.Helpers.FileUtil;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.KYCResponse;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.RestAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;

public class KYC_Customer extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * decide which image slot a picked file fills, so the three values must stay distinct.
     */
    private int SELECT_FILE_PAN = 101;
    private int SELECT_FILE_ADHAR_F = 102;
    private int SELECT_FILE_ADHAR_B = 103;


    /**
     * Names sent as the multipart filename for each image part; they stay empty until a pick
     * succeeds.
     */
    private String fileNameImagePan = "";
    private String fileNameImageAdharFront = "";
    private String fileNameImageAdharBack = "";
    /**
     * In-memory streams of the compressed images, replaced on each successful pick and read to the
     * end by getBytes during submit.
     */
    private InputStream selected_pan_io_stream;
    private InputStream selected_adhar_io_stream_front;
    private InputStream selected_adhar_io_stream_back;

    private CardView submit_cust_kyc;
    private Button uploadPan, uploadAdharF, uploadAdharB;
    private ImageView imagePan, imageAdharF, imageAdharB;
    private EditText panN, adharN;

    private TextView verifyText;
    private LinearLayout verifyView;
    /**
     * Loader dialog shared by both network calls; shemerProgress replaces it on every call, so a
     * later dismiss closes only the most recent loader.
     */
    private Dialog dialogload;

    ImageView back;

    /**
     * Code matched in onRequestPermissionsResult to recognise the answer to this screen's own
     * request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Binds the views and wires the click handlers, hides the banner and the three previews, then
     * starts the KYC status lookup, which shows the loader as soon as the screen opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc__customer);

        verifyText = findViewById(R.id.verifyText);
        verifyView = findViewById(R.id.verifyView);

        back = findViewById(R.id.backSS);

        panN = findViewById(R.id.panNUM);
        adharN = findViewById(R.id.adharNUM);

        uploadPan = findViewById(R.id.uploadPAN);
        uploadAdharF = findViewById(R.id.uploadADHARFRONT);
        uploadAdharB = findViewById(R.id.uploadADHARBACK);


        imagePan = findViewById(R.id.panIMAGE);
        imageAdharF = findViewById(R.id.imageAdharF);
        imageAdharB = findViewById(R.id.imageAdharB);

        submit_cust_kyc = findViewById(R.id.submit_cust_kyc);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If any one of the three permissions is missing, all three are requested together.
        if (!checkPermission()) {
            requestPermission();
        }
        // Each upload button opens a system chooser limited to image types and passes its own
        // request code, so the result lands in the matching branch of onActivityResult.
        uploadPan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(i, "Select Pan Image"), SELECT_FILE_PAN);
            }
        });


        uploadAdharF.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(i, "Select Adhar Image"), SELECT_FILE_ADHAR_F);
            }
        });

        uploadAdharB.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(Intent.createChooser(i, "Select Adhar Image"), SELECT_FILE_ADHAR_B);
            }
        });

        // Checks run in a fixed order and stop at the first failure, so only one toast shows per
        // tap.
        submit_cust_kyc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The empty check uses the untrimmed text while the pattern trims it, so input of
                // only spaces passes the first check and fails the second. The pattern needs five
                // capitals, four digits and one capital: "ABCDE1234F" matches, while "abcde1234f"
                // and "ABCD1234F" do not.
                if(panN.getText().toString().equals("")){
                    Toast.makeText(KYC_Customer.this,"Please Enter Pan Number",Toast.LENGTH_SHORT).show();
                }
               else if (!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(panN.getText().toString().trim()).matches()) {
                    Toast.makeText(KYC_Customer.this, "Please Enter Valid Pan Number", Toast.LENGTH_SHORT).show();

                }
               else if(adharN.getText().toString().equals("")){
                    Toast.makeText(KYC_Customer.this,"Please Enter Adhar Number",Toast.LENGTH_SHORT).show();
                }
                else if(imagePan.getVisibility() == View.GONE){
                    Toast.makeText(KYC_Customer.this,"Please Select Pan Image",Toast.LENGTH_SHORT).show();
                }
                else if(imageAdharF.getVisibility() == View.GONE){
                    Toast.makeText(KYC_Customer.this,"Please Select Adhar Front Image",Toast.LENGTH_SHORT).show();
                }
                else if(imageAdharB.getVisibility() == View.GONE){
                    Toast.makeText(KYC_Customer.this,"Please Select Adhar Back Image",Toast.LENGTH_SHORT).show();
                }
                else{
                    // getBytes reads each stream to its end, so each is rewound first and
                    // submitting again without picking again sends the same images.
                    try {
                        selected_pan_io_stream.reset();
                        selected_adhar_io_stream_front.reset();
                        selected_adhar_io_stream_back.reset();
                        saveKYC(selected_pan_io_stream,selected_adhar_io_stream_front,selected_adhar_io_stream_back);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Hidden at the start; getKYCCustomer shows the banner only for an approved KYC.
        verifyView.setVisibility(View.GONE);

        imagePan.setVisibility(View.GONE);
        imageAdharF.setVisibility(View.GONE);
        imageAdharB.setVisibility(View.GONE);

        // The customer id comes from shared preferences, with an empty default if none is stored.
        getKYCCustomer(new CustomerIDPost(SharedPreference.getSharedPreferenceString(this, "CUST_ID", "")));

    }

    /**
     * Returns true only when read storage, write storage and camera are all granted.
     */
    private boolean checkPermission() {
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result1 == PackageManager.PERMISSION_GRANTED && result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Shows a toast with the outcome and, when the system says a rationale is due for storage or
     * camera, offers a dialog whose OK button asks for all three permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The results at index 0 and 1, the two storage permissions, and the camera
                // result at index 2 decide the toast.
                if (grantResults.length > 0) {
                    boolean locationAccepted1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean locationAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (locationAccepted1 && locationAccepted && cameraAccepted) {
                        Toast.makeText(KYC_Customer.this,"Permission Granted.",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(KYC_Customer.this,"Permission Denied.",Toast.LENGTH_SHORT).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(CAMERA)) {
                                // Cancel on this dialog just closes it, and the screen stays open
                                // without the permissions.
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, CAMERA},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }


                break;
        }
    }

    /**
     * Builds and shows a simple OK/Cancel alert; the OK action comes from the caller.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(KYC_Customer.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Copies the stream into a byte array in 1024-byte chunks until read returns -1. For example,
     * a 2500-byte stream is read as 1024, 1024 and 452 bytes, giving 2500 bytes. A null stream
     * gives an empty array.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        if (inputStream != null) {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Handles the three picker results; cancelled picks (result not RESULT_OK) leave the earlier
     * selection as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE_PAN) {

                File file;
                // The picker's content Uri is turned into a File by FileUtil.from and then
                // compressed with the Compressor library before being read into memory.
                Uri selectedImageUri = data.getData();
                try{
                    file = FileUtil.from(KYC_Customer.this, selectedImageUri);

                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(KYC_Customer.this);
                    File compressedImageFile = compressor.compressToFile(file);

                    // The stream kept holds the bytes of the file returned by compressToFile.
                    selected_pan_io_stream = FileUtil.readToMemory(compressedImageFile);

                    // The multipart filename comes from the file before compression.
                    fileNameImagePan = file.getName();
                    imagePan.setVisibility(View.VISIBLE);
                    // The preview shows the picked Uri, not the compressed file that will be
                    // uploaded.
                    imagePan.setImageURI(data.getData());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }



            // Same steps as the PAN branch, filling the Adhar front slot.
            if (requestCode == SELECT_FILE_ADHAR_F) {

                File file;
                Uri selectedImageUri = data.getData();
                try{
                    file = FileUtil.from(KYC_Customer.this, selectedImageUri);

                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(KYC_Customer.this);
                    File compressedImageFile = compressor.compressToFile(file);

                    selected_adhar_io_stream_front = FileUtil.readToMemory(compressedImageFile);
                    fileNameImageAdharFront = file.getName();
                    imageAdharF.setVisibility(View.VISIBLE);
                    imageAdharF.setImageURI(data.getData());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // Same steps as the PAN branch, filling the Adhar back slot.
            if (requestCode == SELECT_FILE_ADHAR_B) {

                File file;
                Uri selectedImageUri = data.getData();
                try{

                    file = FileUtil.from(KYC_Customer.this, selectedImageUri);

                    id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(KYC_Customer.this);
                    File compressedImageFile = compressor.compressToFile(file);

                    selected_adhar_io_stream_back = FileUtil.readToMemory(compressedImageFile);
                    fileNameImageAdharBack = file.getName();
                    imageAdharB.setVisibility(View.VISIBLE);
                    imageAdharB.setImageURI(data.getData());
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a full-width, non-cancelable loader with a shimmer animation and stores it in
     * dialogload for the network callbacks to dismiss.
     */
    public void shemerProgress(Context context){
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close the loader while a request is running.
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        // Makes the loader window as wide as the screen and as tall as its content.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the loader, builds the text parts and three image parts, and sends them in one
     * asynchronous call. The customer id is read again from preferences, as at startup.
     */
    public void saveKYC(InputStream selected_pan_io_stream_append, InputStream selected_adhar_io_stream_front_append, InputStream selected_adhar_io_stream_back_append) throws IOException {
        shemerProgress(KYC_Customer.this);
        Apis apiService =
                RestAdapter.createAPI();
        MultipartBody.Part image_pan = null;
        MultipartBody.Part image_adhar_front = null;
        MultipartBody.Part image_adhar_back = null;


        RequestBody customer_id = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(KYC_Customer.this, "CUST_ID", ""));
        RequestBody pan_n = RequestBody.create(MediaType.parse("text/plain"), panN.getText().toString().trim());
        // Both the Aadhaar and the PAN are trimmed before sending.
        RequestBody adhar_n = RequestBody.create(MediaType.parse("text/plain"), adharN.getText().toString().trim());


        // Each image part reads its whole stream through getBytes, so the streams must have been
        // rewound first, which the submit handler does.
        RequestBody pan = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_pan_io_stream_append));
        // The form field names are the keys the server reads for each image.
        image_pan = MultipartBody.Part.createFormData("pan_card_image", fileNameImagePan, pan);

        RequestBody af = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_adhar_io_stream_front_append));
        image_adhar_front = MultipartBody.Part.createFormData("aadhar_front_image", fileNameImageAdharFront, af);

        RequestBody ab = RequestBody.create(MediaType.parse("image/*"), getBytes(selected_adhar_io_stream_back_append));
        image_adhar_back = MultipartBody.Part.createFormData("aadhar_back_image", fileNameImageAdharBack, ab);


        // enqueue runs the request off the main thread, and Retrofit delivers its callbacks on the
        // main thread, which the dialog and toast calls inside them depend on.
        retrofit2.Call<CommonPostRespo> call = apiService.kycCustomer(customer_id, pan_n, adhar_n, image_pan, image_adhar_front, image_adhar_back);

        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                // A null body, such as from a non-success HTTP status, only dismisses the loader
                // and shows no message.
                CommonPostRespo kycResponse = response.body();
                // Error "1" is treated as the success reply: the message dialog gets flag "1", so
                // its OK button also closes the screen. Any other value shows the message with
                // flag "0", and the screen stays open for another try.
                if (kycResponse != null && kycResponse.getError().equals("1")) {

                    if(dialogload !=null) { dialogload.dismiss(); }
                    try{
                        confirmdialog(kycResponse.getErrorMsg(),"1");
                    }catch (Exception e){e.printStackTrace();}

                } else {
                    if(dialogload !=null) {
                        dialogload.dismiss();
                    }
                    if (kycResponse != null) {
                        confirmdialog(kycResponse.getErrorMsg(),"0");
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                // On failure the loader is dismissed and a short message is shown.
                if(dialogload !=null) { dialogload.dismiss(); }
                Toast.makeText(KYC_Customer.this, "Unable to save KYC. Please try again.", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Asks the server for the current KYC state and decides what the screen shows.
     */
    private void getKYCCustomer(CustomerIDPost paramsobj){
        shemerProgress(KYC_Customer.this);
        Apis retrofit = RestAdapter.createAPI();

        retrofit2.Call<KYCResponse> call = retrofit.checkCustomerKYC(paramsobj);

        call.enqueue(new Callback<KYCResponse>() {

            @Override
            public void onFailure(retrofit2.Call<KYCResponse> call, Throwable t) {
                // On a network failure the loader is dismissed and the message is only logged; the
                // form stays usable.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                String error = String.valueOf(t.getMessage());
                Objects.requireNonNull(error);
                Log.e("onFailure", error);
            }

            @Override
            public void onResponse(retrofit2.Call<KYCResponse> call, Response<KYCResponse> response) {

                KYCResponse resp = response.body();

                // Logs the whole reply as JSON; Gson writes a null body as "null".
                Constant.LogCat(new Gson().toJson(resp));

                // With error "1", the KYC status and upload status choose the view. Status "1"
                // with "Approved" shows the banner with the server message. Otherwise "Pending"
                // shows a dialog that closes the screen on OK, and "Rejected" shows the rejection
                // reason with flag "0", so the customer can upload again. Any other upload status
                // shows nothing.
                if (resp != null) {
                    if (resp.getError().equals("1")) {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // With status "1" but an upload status other than "Approved", nothing is
                        // shown, and the form stays as set up in onCreate.
                        if(resp.getKycStatus().equals("1")) {
                            if(resp.getKycUploadStatus().equals("Approved")){
                                verifyView.setVisibility(View.VISIBLE);
                                verifyText.setText(resp.getErrorMsg());
                            }
                        }
                        else {
                            if(resp.getKycUploadStatus().equals("Pending")){
                                confirmdialog(resp.getErrorMsg(),"1");
                            }
                            if(resp.getKycUploadStatus().equals("Rejected")){
                                confirmdialog(resp.getKycRejectMsg(),"0");
                            }
                            verifyView.setVisibility(View.GONE);
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // Error values other than "1" show the server message and keep the screen
                        // open.
                        confirmdialog(resp.getErrorMsg(),"0");
                    }
                } else if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });

    }


    // nullflag "1" closes the screen when the dialog is confirmed
    private void confirmdialog(String msg, final String nullflag) {
        // Shows a non-cancelable message dialog with one button, so the only way out is that
        // button, which applies the nullflag rule.
        final Dialog dialog = new Dialog(KYC_Customer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater)KYC_Customer.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView txt_msg;
        txt_msg = view.findViewById(R.id.msg);
        txt_msg.setText(msg);

        Button okay;

        okay = view.findViewById(R.id.btn_submit);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag "1" dismisses the dialog before finishing the activity, so the dialog is
                // not left attached to a finished activity.
                if(nullflag.equals("1")) {
                    dialog.dismiss();
                    finish();
                }
                else{
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        // Sized after show, so the dialog wraps its content in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
