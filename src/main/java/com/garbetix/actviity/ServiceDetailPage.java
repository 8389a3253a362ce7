/*
 * Shows the service held in Constant.ALLSERVICE (name, banner, HTML description, optional external
 * link) and, for service ids "1", "3" and "4", a form that uploads an amount, a name, a number and
 * a photo of the slip. The photo comes from the camera or the gallery through
 * startActivityForResult. onActivityResult compresses it and keeps it in selected_img_ioStream and
 * fileNameImage, which the submit handler reads later. saveService sends everything as one
 * multipart request while the shemerProgress dialog blocks the screen, and confirmdialog shows the
 * server's reply. onCreate requests storage and camera permissions when any of them is missing.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.Helpers.FileUtil;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.RestAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

public class ServiceDetailPage extends AppCompatActivity {

    TextView serviceHistory, ssText, docNameSS, billNumberText, descSS;
    CardView submitSS, selectFileSS, goSS;
    ImageView backSS, imageSS;
    EditText amountSS, nameSS, billNumber;
    LinearLayout layoutSS;
    /**
     * Set by openCameraIntent to the file the camera writes into. The result handler rebuilds the
     * file from imageFilePath instead of reading this field.
     */
    private File photoFile;
    /**
     * Compressed image kept between onActivityResult and submit. It stays null until a pick or
     * capture succeeds, and in that case getBytes sends an empty image part.
     */
    private InputStream selected_img_ioStream;
    /**
     * Request codes that onActivityResult uses to tell a camera result (0) from a gallery result
     * (1).
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * imageFilePath is filled by createImageFile and read back when the camera result arrives.
     * fileNameImage becomes the file name of the uploaded part.
     */
    private String imageFilePath = "", fileNameImage = "";
    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private final static int PERMISSION_REQUEST_CODE = 200;
    /**
     * Progress dialog created by shemerProgress and dismissed by the saveService callbacks.
     */
    Dialog dialogload;

    /**
     * Returns true only if read storage, write storage and camera are all granted. onCreate asks
     * for all three again when any one is missing.
     */
    private boolean checkPermission() {

        int result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows msg in a non-cancelable dialog with one button. A nullflag of "1" also finishes the
     * activity when the button is pressed, and any other value only closes the dialog. saveService
     * passes "1" when the response error field is "1".
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialoglay = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialoglay);
        dialog.setCancelable(false);

        TextView msgTV = dialoglay.findViewById(R.id.msg);
        Button okBUtton = dialoglay.findViewById(R.id.btn_submit);

        msgTV.setText(msg);

        okBUtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates an empty file in the app's external Pictures directory for the camera to write into.
     * createTempFile puts generated digits between prefix and suffix, e.g.
     * IMG_GarbeTix1234567890.jpg.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_GarbeTix";
        // This app-specific external directory needs no storage permission from API 19 on, and its
        // files are deleted when the app is uninstalled.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Kept in a field because the camera result handler does not read the returned intent. It
        // rebuilds the file from this string instead.
        imageFilePath = image.getAbsolutePath();

        return image;

    }


    /**
     * Lets the user pick any image through a system chooser. The content Uri comes back in
     * onActivityResult under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select a Image "), SELECT_FILE);
    }


    private void openCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = null;
            try {
                // If the file cannot be created, the exception is only printed and the camera is
                // not started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // The camera app gets a content Uri rather than a file path. The authority,
                // package name plus ".provider", has to match a FileProvider declared for this
                // app, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        photoFile);
                // EXTRA_OUTPUT makes the camera write the full-size photo into photoFile.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Asks for the same three permissions that checkPermission tests. Their order here fixes the
     * result indices read in onRequestPermissionsResult.
     */
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                , PERMISSION_REQUEST_CODE);

    }

    /**
     * Three-item chooser: the first two items start the camera or gallery flow, and "Cancel" only
     * closes the list.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their text, so the labels in the array and the strings
                // compared here have to change together.
                if (items[item].equals("Take Photo")) {
                    openCameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    galleryIntent();
                } else if (!items[item].equals("Cancel")) {
                    return;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Dialog whose OK button runs okListener. Cancel only closes it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Reads the whole stream into a byte array in chunks of up to 1024 bytes. For example, a
     * 2,500-byte stream could arrive as reads of 1024, 1024 and 452 before read returns -1. A null
     * stream yields an empty array, which saveService still sends.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture leaves the previous selection and its label untouched.
        if (resultCode == RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                // For a gallery pick, the chosen image arrives as a content Uri in the result
                // intent.
                Uri uriFile = data.getData();
                try {
                    // Copied to a local File first, then compressed and read into memory, so a
                    // retried submit sends the same image again.
                    File file = FileUtil.from(this, uriFile);

                    // Compression runs before the stream is stored, so the upload carries the
                    // compressed copy while fileNameImage keeps the name of the uncompressed file.
                    File compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(file);
                    selected_img_ioStream = FileUtil.readToMemory(compressedImageFile);
                    // The submit check treats this label as proof that an image was chosen. It is
                    // set only after compression and reading have succeeded.
                    docNameSS.setText("File Selected");
                    fileNameImage = file.getName();


                } catch (Exception ex) {
                    // Failure is only printed, and the label and stream keep their earlier values.
                    ex.printStackTrace();
                }


            } else if (requestCode == REQUEST_CAMERA) {
                try {
                    // The camera wrote into the file at imageFilePath, which createImageFile made
                    // before the camera started. The result intent is not used.
                    File file = FileUtil.from(this, Uri.fromFile(new File(imageFilePath)));
                    File compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(file);
                    selected_img_ioStream = FileUtil.readToMemory(compressedImageFile);
                    docNameSS.setText("Image Captured");
                    fileNameImage = file.getName();
                } catch (IOException e) {
                    // Failure is only printed, leaving any earlier image in place.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail_page);

        serviceHistory = findViewById(R.id.serviceHistory);
        submitSS = findViewById(R.id.submitSS);
        layoutSS = findViewById(R.id.layoutSS);
        selectFileSS = findViewById(R.id.selectFile_ss);
        amountSS = findViewById(R.id.amountSS);
        nameSS = findViewById(R.id.nameSS);
        billNumber = findViewById(R.id.billnumberET);
        billNumberText = findViewById(R.id.billnumberTV);
        docNameSS = findViewById(R.id.docname_ss);
        goSS = findViewById(R.id.goSS);
        ssText = findViewById(R.id.ssText);
        backSS = findViewById(R.id.backSS);
        imageSS = findViewById(R.id.imageSS);
        descSS = findViewById(R.id.descSS);

        backSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        serviceHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ServiceHistory reads the same Constant.ALLSERVICE, so it lists submissions for
                // the service shown here.
                Intent intent = new Intent(ServiceDetailPage.this, ServiceHistory.class);
                startActivity(intent);
            }
        });

        goSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Constant.ALLSERVICE.getServiceUrl();
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(myIntent);
            }
        });

        // The banner loads only when an image URL is set. placebanner shows while Picasso fetches
        // the image.
        if (!Constant.ALLSERVICE.getImageUrl().equals("")) {
            RequestCreator load = Picasso.get().load(Constant.ALLSERVICE.getImageUrl());
            load.placeholder(getResources().getDrawable(R.drawable.placebanner));
            load.into(imageSS);
        }

        // The description is HTML. LinkMovementMethod makes its links respond to taps.
        descSS.setText(Html.fromHtml((Constant.ALLSERVICE.getServiceDesc())));
        descSS.setMovementMethod(LinkMovementMethod.getInstance());

        ssText.setText(Constant.ALLSERVICE.getServiceName());

        if (Constant.ALLSERVICE.getServiceUrl().equals("")) {
            goSS.setVisibility(View.GONE);
        } else {
            goSS.setVisibility(View.VISIBLE);
        }

        // Service ids "1", "3" and "4" show the upload form and hide the link button, each with
        // its own label and hint for the number field. Any other id shows the link button and
        // hides the form.
        if (Constant.ALLSERVICE.getServiceId().equals("1")) {
            goSS.setVisibility(View.GONE);
            layoutSS.setVisibility(View.VISIBLE);
            billNumber.setHint("Enter Vehicle Number");
            billNumberText.setText("Vehicle Number");
        } else if (Constant.ALLSERVICE.getServiceId().equals("3")) {
            goSS.setVisibility(View.GONE);
            layoutSS.setVisibility(View.VISIBLE);
            billNumber.setHint("Enter Electricity Connection Number");
            billNumberText.setText("Electricity Connection Number");
        }
        else if (Constant.ALLSERVICE.getServiceId().equals("4")) {
            goSS.setVisibility(View.GONE);
            layoutSS.setVisibility(View.VISIBLE);
            billNumber.setHint("Enter Gas Connection Number");
            billNumberText.setText("Gas Connection Number");
        }
        else {
            goSS.setVisibility(View.VISIBLE);
            layoutSS.setVisibility(View.GONE);
        }

        selectFileSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        submitSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first empty field, showing one toast. The
                // file check relies on docNameSS text, which onActivityResult sets after a
                // successful pick or capture.
                if (amountSS.getText().toString().equals("")) {
                    Toast.makeText(ServiceDetailPage.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();

                } else if (nameSS.getText().toString().equals("")) {
                    Toast.makeText(ServiceDetailPage.this, "Please Enter Your Name", Toast.LENGTH_SHORT).show();

                } else if (billNumber.getText().toString().equals("")) {
                    Toast.makeText(ServiceDetailPage.this, "Please Receipt/Bill Name", Toast.LENGTH_SHORT).show();

                } else if (docNameSS.getText().toString().equals("")) {
                    Toast.makeText(ServiceDetailPage.this, "Please Select a File", Toast.LENGTH_SHORT).show();

                } else {

                    try {
                        if (selected_img_ioStream != null) {
                            // Rewinds the stream before each submit, since getBytes reads it to
                            // the end. An IOException here or in saveService is only printed.
                            selected_img_ioStream.reset();
                        }
                        saveService(selected_img_ioStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Checked on every creation. The answer is handled in onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as on an interrupted request, is ignored.
                if (grantResults.length > 0) {

                    // Indices follow the order in requestPermission: index 0 is read storage and
                    // index 2 is camera. The write-storage result at index 1 is not consulted
                    // here.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && cameraAccepted)
                        Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                    else {

                        Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();

                        // shouldShowRequestPermissionRationale is true when a permission was
                        // denied but may still be asked for. Only then does the OK dialog request
                        // all three again; otherwise only the toast appears.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                                                            , PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds a multipart request of five text parts plus the image under the form field
     * "service_slip", then sends it asynchronously. The text parts are the customer id from shared
     * preferences, the service id, and the trimmed amount, name and number. The progress dialog is
     * shown first, and the callbacks dismiss it.
     */
    public void saveService(InputStream imageStream) throws IOException {
        shemerProgress(ServiceDetailPage.this);
        Apis Api = RestAdapter.createAPI();
        // A missing CUST_ID is sent as an empty string.
        RequestBody custIdStr = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(ServiceDetailPage.this, "CUST_ID", ""));
        RequestBody serviceIdStr = RequestBody.create(MediaType.parse("text/plain"), Constant.ALLSERVICE.getServiceId());
        RequestBody amountStr = RequestBody.create(MediaType.parse("text/plain"), amountSS.getText().toString().trim());
        RequestBody nameStr = RequestBody.create(MediaType.parse("text/plain"), nameSS.getText().toString().trim());
        RequestBody billNumberStr = RequestBody.create(MediaType.parse("text/plain"), billNumber.getText().toString().trim());
        // getBytes turns a null stream into an empty body, so an image part is attached in either
        // case.
        RequestBody requestImage = RequestBody.create(MediaType.parse("image/*"), getBytes(imageStream));
        // fileNameImage is the file name the server sees for the upload. It stays "" when no image
        // was picked.
        MultipartBody.Part passportImgbody = MultipartBody.Part.createFormData("service_slip", fileNameImage, requestImage);

        retrofit2.Call<CommonPostRespo> responseCall = Api.put_service_form_data_byid(custIdStr,
                serviceIdStr, amountStr, nameStr, billNumberStr, passportImgbody);
        responseCall.enqueue(new retrofit2.Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                CommonPostRespo commonPostRespo = response.body();
                // An error field of "1" shows the server message and, through flag "1", closes
                // this page when OK is pressed. Any other value shows the message and keeps the
                // form filled for another try.
                if (commonPostRespo != null && commonPostRespo.getError().equals("1")) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    try {
                        confirmdialog(commonPostRespo.getErrorMsg(), "1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    // A null body, which Retrofit returns for a non-2xx reply, only dismisses the
                    // progress dialog.
                    if (commonPostRespo != null) {
                        confirmdialog(commonPostRespo.getErrorMsg(), "0");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                // On a network or parsing failure the progress dialog closes and no message
                // appears.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Replaces dialogload with a new non-cancelable dialog that holds a shimmering placeholder. It
     * stays up until code dismisses it, which the saveService callbacks do.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglay = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialoglay);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = dialoglay.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
