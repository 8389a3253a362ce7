/*
 * Lets a vendor create or edit a time-limited offer and upload it as a multipart form. The radio
 * group sets the offer type, which decides whether a description field or a file picker is shown.
 * Picker results arrive in onActivityResult and are held as open input streams. On submit the two
 * dates are checked, then saveVendorOffer or updateVendorOffer is chosen by whether an offer id
 * came in the launching intent. Both turn the held streams into request bodies through
 * readAndKeep, show the loading dialog and enqueue the call, whose callback dismisses that dialog
 * and shows the server's message.
 */
package com.garbetix.actviity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.Helpers.FileUtil;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Apis;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.RestAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

/**
 * View fields are bound in onCreate; the stream and file-name fields are written by
 * onActivityResult and read only when the form is submitted.
 */
public class AddVendorOffer extends AppCompatActivity {
    ImageView back;
    CardView submit;
    LinearLayout doc_v;
    CardView selectFile;
    RadioGroup radioGroup;
    RadioButton r1;
    RadioButton r2;
    RadioButton r3;
    TextView doc_name,asdfghjkl;
    TextView choosef;
    EditText description_v;
    /**
     * Stream over the compressed image; null until an image is picked. After each upload attempt
     * readAndKeep swaps it for an in-memory stream of the same bytes, so a second submit sends the
     * same image again.
     */
    private InputStream selected_img_ioStream;
    /**
     * Stream opened from the picked video's content URI. readAndKeep handles it the same way as
     * the image stream.
     */
    private InputStream selected_img_ioStream_video;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell an
     * image pick from a video pick.
     */
    private int SELECT_FILE = 1,SELECT_FILE_Video=3 ;
    /**
     * One of "Text", "Image" or "Video", set by the radio group. It chooses the picker and is sent
     * as the offer type field. It starts as "Text", which matches the document row being hidden in
     * onCreate.
     */
    String offer_type = "Text";
    /**
     * Multipart file names for the two uploads. The image name is that of the uncompressed copy.
     * Both are empty when nothing has been picked.
     */
    String fileNameImage="";
    String fileNameVidoe="";
    /**
     * Empty means submit saves a new offer. When set from the "offer_id" extra, submit calls
     * updateVendorOffer instead.
     */
    String offerID="";
    EditText from_date,to_date;
    /**
     * These hold the picked start and end dates. Each also sets its date picker's initial
     * selection, which is today until a date is chosen.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendarto = Calendar.getInstance();
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Loading dialog created by shemerProgress and dismissed by the API callbacks or by the submit
     * error path.
     */
    Dialog dialogload;
    CardView mainImage;
    /**
     * Start date in epoch milliseconds, used as the earliest date the end picker allows. It stays
     * 0 until a start date is picked.
     */
    private long fromdateData;
    String vFile = "";
    /**
     * True only when storage read, storage write and camera are all granted. One missing grant
     * makes the type switch request all three again.
     */
    private boolean checkPermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result2 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Shows msg in a non-cancelable dialog. With nullflag "1" its button also finishes the
     * activity, returning to the previous screen. Any other value only closes the dialog, so the
     * form stays open for correction.
     */
    private void confirmdialog(String msg,String nullflag) {

        final Dialog dialog = new Dialog(AddVendorOffer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);


        Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        TextView msg_ = (TextView) dialogView.findViewById(R.id.msg);
        msg_.setText(msg);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")){
                    dialog.dismiss();
                     finish();
                }else{
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * The array order fixes the order of grantResults in onRequestPermissionsResult: index 0 is
     * read, 1 is write and 2 is camera.
     */
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }
    /**
     * Cancel has no listener, so it only closes the alert and leaves permissions as they are.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddVendorOffer.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }
    /**
     * Locale.US keeps the digits and separators fixed whatever the device language, so the server
     * always gets a dd-MM-yyyy string.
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
     * Copies the whole stream into a byte array in 1024-byte chunks until read returns -1. A null
     * stream yields an empty array, which is how an unpicked image or video becomes an empty
     * upload part. The stream is left open for the caller to close.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;

        if(inputStream != null) {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        }
        return byteBuffer.toByteArray();
    }

    private void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads a picked stream fully for upload. If the stream is one of the two held fields, that
     * field is replaced with a ByteArrayInputStream over the same bytes before the original is
     * closed. Example: a failed submit reads an image stream of N bytes; the field now holds an
     * N-byte in-memory stream, so the next submit reads those N bytes again rather than a closed
     * stream.
     */
    private byte[] readAndKeep(InputStream in) throws IOException {
        try {
            byte[] bytes = getBytes(in);
            if (in != null && in == selected_img_ioStream) selected_img_ioStream = new ByteArrayInputStream(bytes);
            if (in != null && in == selected_img_ioStream_video) selected_img_ioStream_video = new ByteArrayInputStream(bytes);
            return bytes;
        } finally {
            // Closing happens even if reading throws; the IOException still propagates to the
            // submit handler.
            closeQuietly(in);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                Uri selectedFile= data.getData();
                try {
                    // The previous selection's stream is closed before it is replaced, so a
                    // repeated pick does not leave it open.
                    closeQuietly(selected_img_ioStream);
                    // If the copy or compression below throws, no image stays selected and the
                    // label keeps its previous value.
                    File actualImage = FileUtil.from(this, selectedFile);
                    // upload the compressed copy instead of the original image
                    File compressedImage = new id.zelory.compressor.Compressor(this).compressToFile(actualImage);
                    // The multipart file name set below is the uncompressed copy's name, not the
                    // compressed file's.
                    selected_img_ioStream = new FileInputStream(compressedImage);
                    doc_name.setText("Image Selected");
                    fileNameImage=actualImage.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeQuietly(selected_img_ioStream);
                    selected_img_ioStream = null;
                    fileNameImage="";
                    Toast.makeText(this, "Could not use the selected image.", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == SELECT_FILE_Video) {
                Uri selectedFile= data.getData();
                try {
                    closeQuietly(selected_img_ioStream_video);
                    // For video the bytes come straight from the content URI. The FileUtil copy
                    // below is made only to obtain a file name.
                    selected_img_ioStream_video = getApplicationContext().getContentResolver().openInputStream(data.getData());
                    File actualImage = FileUtil.from(this, selectedFile);
                    vFile=selectedFile.getPath();
                    doc_name.setText("Video Selected");
                    fileNameVidoe=actualImage.getName();
                } catch (Exception e) {
                    // Unlike the image branch, nothing is reset or shown to the user here. Fields
                    // assigned before the exception keep their new values.
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vendor_offer);
        choosef=(TextView) findViewById(R.id.choosef);
        asdfghjkl=(TextView) findViewById(R.id.asdfghjkl);
        r1=(RadioButton)findViewById(R.id.oneR);
        r2=(RadioButton)findViewById(R.id.twoR);
        r3=(RadioButton)findViewById(R.id.threeR);
        description_v=(EditText)findViewById(R.id.description_v);
        doc_name=(TextView)findViewById(R.id.docname_v);
        back = (ImageView) findViewById(R.id.backSS);
        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        doc_v = (LinearLayout) findViewById(R.id.doc_v);
        selectFile = (CardView) findViewById(R.id.selectFile_v);
        submit = (CardView) findViewById(R.id.submit_v);
        mainImage = (CardView) findViewById(R.id.mainImage);
        from_date=(EditText)findViewById(R.id.from_date);
        to_date=(EditText)findViewById(R.id.to_date);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the Image and Video types open a picker. In Text mode the click does nothing.
        selectFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = null;
                if(offer_type.equals("Image")){
                    intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select a Image "), SELECT_FILE);
                }else if(offer_type.equals("Video")){
                    intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select a Video "), SELECT_FILE_Video);
                }

            }
        });
        // Switching type does not clear an earlier pick. Both held streams are still sent on
        // submit, whatever the current type.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == r1.getId()) {
                    offer_type = "Text";
                    description_v.setVisibility(View.VISIBLE);
                    doc_v.setVisibility(View.GONE);

                } else if (checkedId == r2.getId()) {
                    // Permission is requested but not awaited. The type switches at once, and the
                    // picker can be opened before the user answers.
                    if (!checkPermission()) {
                        requestPermission();
                    }
                    offer_type = "Image";
                    description_v.setVisibility(View.GONE);
                    doc_v.setVisibility(View.VISIBLE);
                    choosef.setText("Choose File");
                } else if (checkedId == r3.getId()) {
                    if (!checkPermission()) {
                        requestPermission();
                    }
                    offer_type ="Video";
                    description_v.setVisibility(View.GONE);
                    doc_v.setVisibility(View.VISIBLE);
                    choosef.setText("Choose File (MP4)");
                }


            }
        });
        // Both dates must be non-empty before anything is sent. The description is not checked, so
        // a Text offer can be sent with an empty description.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast mToast;
                try {
                    if (from_date.getText().toString().equals("")){
                        mToast = Toast.makeText(AddVendorOffer.this, "Please Select Start Date.", Toast.LENGTH_SHORT);
                        mToast.show();
                    }else if (to_date.getText().toString().equals("")){
                        mToast = Toast.makeText(AddVendorOffer.this, "Please Select End Date.", Toast.LENGTH_SHORT);
                        mToast.show();
                    }else{
                        // Whether the offer was opened for editing decides between the add and
                        // update endpoints.
                        if (offerID.equals("")){
                            saveVendorOffer(selected_img_ioStream, selected_img_ioStream_video, offer_type);
                        }else{
                            updateVendorOffer(selected_img_ioStream, selected_img_ioStream_video, offer_type);
                        }
                    }

                } catch (IOException e) {
                    // An IOException here comes from reading a picked stream, after shemerProgress
                    // has already shown the loading dialog. The dialog must be dismissed here or
                    // it would stay up and block the screen.
                    e.printStackTrace();
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                }
            }
        });
        // The main-image card is hidden from the start and is not made visible anywhere in this
        // class.
        mainImage.setVisibility(View.GONE);
        mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddVendorOffer.this, VendorMainImage.class);
                startActivity(intent);
            }
        });
        // monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // This is saved before the label update, so the end picker opened next uses this
                // start date as its minimum.
                fromdateData = myCalendar.getTimeInMillis();
                // Picking a start date enables the end-date field.
                to_date.setEnabled(true);
                updateLabel();
            }

        };

        final DatePickerDialog.OnDateSetListener dateto = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendarto.set(Calendar.YEAR, year);
                myCalendarto.set(Calendar.MONTH, monthOfYear);
                myCalendarto.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTo();
            }

        };

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the last chosen start date and accepts dates from one year
                // before today onward.
                DatePickerDialog dialog = new DatePickerDialog(AddVendorOffer.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // This keeps the current day, month and time of day and moves the year back by
                // one, so the bound is exactly twelve months before now.
                calendar.set(year - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog.show();
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(AddVendorOffer.this, dateto, myCalendarto
                        .get(Calendar.YEAR), myCalendarto.get(Calendar.MONTH),
                        myCalendarto.get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                calendar.set(year - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                // The end date cannot be earlier than the picked start date. With no start date
                // picked, the bound is epoch 0.
                dialog.getDatePicker().setMinDate(fromdateData);
                dialog.show();
            }
        });
        // Hidden to match the initial "Text" type; the radio group shows it for Image or Video.
        doc_v.setVisibility(View.GONE);
        // Edit mode depends on the "offer_id" extra. Only the description and title are filled in,
        // so the dates must be picked again before submitting.
        if (getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("offer_id")){
                offerID=getIntent().getExtras().getString("offer_id");
                description_v.setText(getIntent().getExtras().getString("desc"));
                asdfghjkl.setText("Edit Offer");
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only index 0 (read) and index 1 (write) decide the outcome; the camera result at index 2
        // is not checked.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (readAccepted && writeAccepted) {
                        Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The rationale alert appears only when the system says one should be
                            // shown for the read permission. Its OK button re-requests all three
                            // permissions.
                            if (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA},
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
     * Creates a new offer. It shows the loading dialog, builds text parts for vendor id, type,
     * description and dates plus one file part each for image and video, and enqueues the add
     * call. The parameters shadow the fields of the same names, but readAndKeep compares against
     * the fields, so the passed streams are the ones it refreshes.
     */
    public void saveVendorOffer(InputStream selected_img_ioStream, InputStream selected_img_ioStream_video,String offer_type_) throws IOException {
        shemerProgress(this);
        Apis api = RestAdapter.createAPI();
        // The vendor id is the stored USERID preference, sent as an empty string if none is
        // stored.
        RequestBody vendorId = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(this, "USERID", ""));
        RequestBody offerType = RequestBody.create(MediaType.parse("text/plain"), offer_type_);
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), description_v.getText().toString().trim());
        RequestBody fromDate = RequestBody.create(MediaType.parse("text/plain"), from_date.getText().toString().trim());
        RequestBody toDate = RequestBody.create(MediaType.parse("text/plain"), to_date.getText().toString().trim());
        // Both file parts are always sent. A part for a stream that was never picked has zero
        // bytes and an empty file name.
        RequestBody offer_image = RequestBody.create(MediaType.parse("image/*"), readAndKeep(selected_img_ioStream));
        MultipartBody.Part offerImage = MultipartBody.Part.createFormData("offer_image", fileNameImage, offer_image);
        RequestBody offer_video = RequestBody.create(MediaType.parse("video/*"), readAndKeep(selected_img_ioStream_video));
        MultipartBody.Part offerVideo = MultipartBody.Part.createFormData("offer_video", fileNameVidoe, offer_video);
        retrofit2.Call<CommonPostRespo> call = api.addVendorOffer(
                vendorId,
                offerType,
                description,
                fromDate,
                toDate,
                offerImage,
                offerVideo
        );
        // Retrofit on Android delivers this callback on the main thread, so it can touch dialogs
        // and show toasts.
        call.enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo resp = response.body();
                // Error "1" shows the server message with a button that finishes the screen. Any
                // other value shows it with a button that only closes the dialog. A null body, as
                // from a non-2xx response, just dismisses the loading dialog with no message.
                if (resp != null && resp.getError().equals("1")) {
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }

                    try {
                        confirmdialog(resp.getErrorMsg(), "1");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    if (resp != null) {
                        confirmdialog(resp.getErrorMsg(), "0");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                // On a network or parsing failure the held streams have already been refreshed by
                // readAndKeep, so submitting again resends the same files.
                if (dialogload!=null){
                    dialogload.dismiss();
                }
                Toast.makeText(AddVendorOffer.this, "Could not save the offer. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
      }

    /**
     * Builds and shows a non-cancelable shimmer loading dialog and stores it in dialogload,
     * replacing any earlier reference. It covers the form until a callback or the submit error
     * path dismisses it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container = dialogView.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Same flow and response handling as saveVendorOffer, except that the offer id is sent as the
     * first part and the update endpoint is called.
     */
    public void updateVendorOffer(InputStream selected_img_ioStream, InputStream selected_img_ioStream_video,String offer_type_) throws IOException {
        shemerProgress(this);
        Apis api = RestAdapter.createAPI();
        // offerID is non-empty here, because submit calls this method only when offerID is
        // non-empty.
        RequestBody offerid = RequestBody.create(MediaType.parse("text/plain"), offerID);
        RequestBody vendorId = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(this, "USERID", ""));
        RequestBody offerType = RequestBody.create(MediaType.parse("text/plain"), offer_type_);
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), description_v.getText().toString().trim());
        RequestBody fromDate = RequestBody.create(MediaType.parse("text/plain"), from_date.getText().toString().trim());
        RequestBody toDate = RequestBody.create(MediaType.parse("text/plain"), to_date.getText().toString().trim());
        RequestBody offer_image = RequestBody.create(MediaType.parse("image/*"), readAndKeep(selected_img_ioStream));
        MultipartBody.Part offerImage = MultipartBody.Part.createFormData("offer_image", fileNameImage, offer_image);
        RequestBody offer_video = RequestBody.create(MediaType.parse("video/*"), readAndKeep(selected_img_ioStream_video));
        MultipartBody.Part offerVideo = MultipartBody.Part.createFormData("offer_video", fileNameVidoe, offer_video);
        retrofit2.Call<CommonPostRespo> call = api.updateVendorOffer(
                offerid,
                vendorId,
                offerType,
                description,
                fromDate,
                toDate,
                offerImage,
                offerVideo
        );
        call.enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo resp = response.body();
                if (resp != null && resp.getError().equals("1")) {
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }

                    try {
                        confirmdialog(resp.getErrorMsg(), "1");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    if (resp != null) {
                        confirmdialog(resp.getErrorMsg(), "0");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload!=null){
                    dialogload.dismiss();
                }
                Toast.makeText(AddVendorOffer.this, "Could not save the offer. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
