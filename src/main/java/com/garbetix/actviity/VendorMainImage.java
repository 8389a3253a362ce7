/*
 * Lets a vendor view, replace or delete the vendor's main image. The current image URL comes from
 * Constant.VENDORMAINIMAGE and is shown with Picasso. A new file is picked through the system
 * chooser, and onActivityResult compresses it, keeps its bytes in selected_img_ioStream and keeps
 * its name in fileNameImage. Submit and delete both call saveRemoveUpdateImage, which posts the
 * user ID, an action string and those bytes as a multipart request while a loading dialog shows. A
 * reply with error "1" shows the server message in a dialog that closes the screen, and after a
 * removal also clears the stored URL.
 */
package com.garbetix.actviity;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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

import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorMainImage extends AppCompatActivity {

    ImageView back, vendorImage;
    CardView selectImage, submit;
    private InputStream selected_img_ioStream;
    /**
     * Request code for the image chooser, matched again in onActivityResult.
     */
    private int SELECT_FILE = 1;
    /**
     * Stays empty until an image has been picked. Submit refuses to send while it is empty, and
     * the value is also used as the multipart file name.
     */
    String fileNameImage = "";
    Dialog dialogload;
    TextView delete_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_main_image);

        back = findViewById(R.id.backSS);
        vendorImage = findViewById(R.id.vendorimageMI);
        selectImage = findViewById(R.id.selectFile_MI);
        submit = findViewById(R.id.submit_MI);
        delete_img = findViewById(R.id.delete_img);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select a Image "), SELECT_FILE);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fileNameImage.equals("")) {
                    Toast.makeText(VendorMainImage.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // reset() rewinds the byte stream to its start, because its mark defaults to
                    // position 0. Without it, a second submit after a failed one would find the
                    // stream already read to the end by getBytes and send zero bytes.
                    selected_img_ioStream.reset();
                    saveRemoveUpdateImage(selected_img_ioStream, "addupdate");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The held stream is sent without rewinding. If nothing was picked, the stream
                    // is null and getBytes gives an empty array, so the request carries an empty
                    // file part under an empty file name.
                    saveRemoveUpdateImage(selected_img_ioStream, "remove");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // An empty URL means no main image is known, so there is nothing to delete and the delete
        // control is hidden.
        if (Constant.VENDORMAINIMAGE.equals("")) {
            Toast.makeText(this, "No Main Image Found", Toast.LENGTH_SHORT).show();
            delete_img.setVisibility(View.GONE);
        } else {
            delete_img.setVisibility(View.VISIBLE);
            RequestCreator create = Picasso.get().load(Constant.VENDORMAINIMAGE);
            create.placeholder(getResources().getDrawable(R.drawable.placebanner));
            create.into(vendorImage);
        }

    }

    /**
     * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1. A
     * 2,500-byte stream, for example, takes at least three reads, such as 1024, 1024 and 452. A
     * null stream yields a zero-length array, and the stream is not closed here.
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
        // Only an OK result from the chooser is handled; a cancelled pick leaves the earlier
        // selection in place.
        if (resultCode == RESULT_OK && requestCode == this.SELECT_FILE) {
            Uri selectedImageUri = data.getData();
            // The stream opened on the picked URI is closed after use, and the held stream is
            // replaced by one on the compressed file's bytes. If FileUtil or compression throws,
            // the held stream and fileNameImage keep their previous values.
            try (InputStream uriStream = getApplicationContext().getContentResolver().openInputStream(Objects.requireNonNull(data.getData()))) {
                File actualImage = FileUtil.from(this, selectedImageUri);
                // The compressed copy is what gets uploaded, while the name sent comes from the
                // uncompressed file.
                File compressedImageFile = new Compressor(this).compressToFile(actualImage);
                try (InputStream compressedStream = new FileInputStream(compressedImageFile)) {
                    selected_img_ioStream = new ByteArrayInputStream(getBytes(compressedStream));
                }
                this.fileNameImage = actualImage.getName();
                // The preview shows the picked URI itself, not the compressed file.
                vendorImage.setImageURI(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not load the selected image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void saveRemoveUpdateImage(InputStream inputStream, final String addUpdateRemove) throws IOException {
        shemerProgress(this);
        Apis apis = RestAdapter.createAPI();
        // The ID is read from the USERID preference, defaulting to an empty string when unset.
        RequestBody userID = RequestBody.create(MediaType.parse("text/plain"), SharedPreference.getSharedPreferenceString(this, "USERID", ""));
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), addUpdateRemove);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), getBytes(inputStream));
        // The image travels as the vendor_main_image part. On removal its file name is whatever
        // was last picked, or empty if nothing was.
        Call<CommonPostRespo> calls = apis.addUpdateRemoveMainImage(userID, type, MultipartBody.Part.createFormData("vendor_main_image", fileNameImage, requestBody));
        calls.enqueue(new Callback<CommonPostRespo>() {
            // Only the loading dialog is dismissed here; no message is shown and the screen stays
            // open.
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }

            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo resp = response.body();

                // A null body or any error other than "1" shows the server message, or generic
                // text when there is no body, with flag "0", which only dismisses.
                if (resp == null || !resp.getError().equals("1")) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    VendorMainImage.this.confirmdialog(resp != null ? resp.getErrorMsg() : "Something went wrong, please try again later", "0");
                    return;
                }
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                // The stored URL is cleared only for removals; after an add or update the constant
                // keeps its previous value.
                if (addUpdateRemove.equals("remove")) {
                    Constant.VENDORMAINIMAGE = "";
                }
                try {
                    VendorMainImage.this.confirmdialog(resp.getErrorMsg(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable message dialog. Flag "1" dismisses it and closes the activity; any
     * other flag only dismisses it.
     */
    private void confirmdialog(String str, final String flag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View vi = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(vi);
        dialog.setCancelable(false);
        ((TextView) vi.findViewById(R.id.msg)).setText(str);
        ((Button) vi.findViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (flag.equals("1")) {
                    dialog.dismiss();
                    VendorMainImage.this.finish();
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds and shows a non-cancelable loading dialog with a running shimmer, sized to the full
     * width at content height, and keeps it in dialogload for the request callbacks to dismiss.
     */
    public void shemerProgress(Context ctx) {
        this.dialogload = new Dialog(ctx);
        this.dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialogload.setCancelable(false);
        this.dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View vi = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progressdialog_lyt, null, false);
        this.dialogload.setContentView(vi);
        this.dialogload.setCancelable(false);
        ((ShimmerFrameLayout) vi.findViewById(R.id.shimmer_view_container)).startShimmer();
        this.dialogload.show();
        this.dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
