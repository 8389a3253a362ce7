/*
 * Shows the signed-in vendor's business name, phone and QR code, lets the vendor request a QR code
 * when none exists, and shares a JPEG snapshot of the QR card. onCreate fills the header from
 * shared preferences and starts getQRCode, whose reply picks which of two panels, viewReal or
 * viewToApply, becomes visible; both start hidden until that reply arrives. createQRCode and the
 * share button follow the same pattern: shemerProgress puts up a blocking progress dialog stored
 * in dialogload, and every exit path dismisses it, often alongside a message from confirmdialog.
 * Sharing renders the qrc view to a bitmap, writes it to external storage through saveBitmap, and
 * hands that file to a chooser in shareIt.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.GetQRCodeRespo;
import com.garbetix.api.PostData.GetVendorOfferPost;
import com.garbetix.api.RestAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorQRCode extends AppCompatActivity {

    TextView vname,vnumber,share;
    LinearLayout viewReal,viewToApply;
    ImageView qrCodeReal,back;
    /**
     * Progress dialog shared by every request on this screen; each shemerProgress call replaces
     * the reference, so only the newest dialog can be dismissed through it.
     */
    Dialog dialogload;
    CardView createQRCode;
    /**
     * Set by saveBitmap to the written JPEG, or to null when writing fails; the share button reads
     * it right after saving to choose between sharing and an error message.
     */
    File imagePath;

    /**
     * Shows msg in a non-cancelable message dialog. Pressing its button dismisses it, and when
     * nullflag is "1" it also finishes this activity, so callers pass "1" only when the screen
     * should close after the message.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(VendorQRCode.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView msgtxt = (TextView) dialogView.findViewById(R.id.msg);
        Button btSubmit = (Button) dialogView.findViewById(R.id.btn_submit);

        msgtxt.setText(msg);

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")){
                    dialog.dismiss();
                    finish();
                }else{
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks the server to issue a QR code for the vendor id in getVendorOfferPost. A reply whose
     * error field is "1" shows its message and closes the screen once acknowledged; any other
     * error value shows the message and keeps the screen open. A null body or a network failure
     * shows a generic retry message instead.
     */
    private void createQRCode(GetVendorOfferPost getVendorOfferPost) {
        shemerProgress(VendorQRCode.this);
        RestAdapter.createAPI().applyForQRCode(getVendorOfferPost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));
                if (commonPostRespo != null) {
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }

                    if (commonPostRespo.getError().equals("1")) {
                        confirmdialog(commonPostRespo.getErrorMsg(),"1");
                    } else {
                        confirmdialog(commonPostRespo.getErrorMsg(),"0");
                    }

                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later","0");
            }
        });
    }

    /**
     * Fetches the vendor's QR code. When error is "1", the returned image URL is loaded into
     * qrCodeReal and the real-code panel is shown; any other value shows the apply panel, whose
     * card triggers createQRCode. A null body or failure leaves both panels hidden and shows a
     * retry message.
     */
    private void getQRCode(GetVendorOfferPost getPost) {
        shemerProgress(VendorQRCode.this);
        RestAdapter.createAPI().getQRCode(getPost).enqueue(new Callback<GetQRCodeRespo>() {
            @Override
            public void onResponse(Call<GetQRCodeRespo> call, Response<GetQRCodeRespo> response) {
                GetQRCodeRespo getQRCodeRespo = response.body();
                Constant.LogCat(new Gson().toJson(getQRCodeRespo));
                if (getQRCodeRespo != null) {
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }

                    if (getQRCodeRespo.getError().equals("1")){
                        // Concatenating with an empty string turns a null getQrCode() into the
                        // text "null", so load always receives a string.
                        RequestCreator obj = Picasso.get().load(""+getQRCodeRespo.getQrCode());
                        // Picasso shows this drawable in qrCodeReal until the downloaded image
                        // replaces it.
                        obj.placeholder(getResources().getDrawable(R.drawable.placebanner));
                        obj.into(qrCodeReal);
                        viewReal.setVisibility(View.VISIBLE);
                        viewToApply.setVisibility(View.GONE);
                    }else {
                        viewReal.setVisibility(View.GONE);
                        viewToApply.setVisibility(View.VISIBLE);
                    }

                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetQRCodeRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later","0");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_qrcode);

        vname = (TextView) findViewById(R.id.vendorName);
        vnumber = (TextView) findViewById(R.id.vendorNumber);
        share = (TextView) findViewById(R.id.shareBtn);
        qrCodeReal = (ImageView) findViewById(R.id.qrCodeReal);
        viewReal = (LinearLayout) findViewById(R.id.viewReal);
        viewToApply = (LinearLayout) findViewById(R.id.viewToApply);
        back = (ImageView) findViewById(R.id.backSS);
        createQRCode = (CardView) findViewById(R.id.createQRCode);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Name and phone come from the NAMEOFBUSINESS and PHONENO preferences and fall back to an
        // empty string when unset.
        vname.setText(SharedPreference.getSharedPreferenceString(VendorQRCode.this, "NAMEOFBUSINESS", ""));
        vnumber.setText(SharedPreference.getSharedPreferenceString(VendorQRCode.this, "PHONENO", ""));

        createQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request body is built from the USERID preference at click time, so it uses
                // whatever id is stored when the card is tapped.
                createQRCode(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(VendorQRCode.this, "USERID", "")));
            }
        });

        // Both panels start hidden so that neither shows until getQRCode's reply chooses one.
        viewReal.setVisibility(View.GONE);
        viewToApply.setVisibility(View.GONE);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress appears first; shareIt dismisses it after launching the chooser, and
                // the else branch dismisses it when saving fails.
                shemerProgress(VendorQRCode.this);
                Bitmap b = takeScreenshot();
                saveBitmap(b);
                if (imagePath != null) {
                    shareIt();
                } else {
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later","0");
                }
            }
        });

        // The QR lookup runs on every creation of the activity, including re-creation after a
        // configuration change.
        getQRCode(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(VendorQRCode.this, "USERID", "")));
    }


    /**
     * Create a bitmap from a particular view
     */
    public static Bitmap loadBitmapFromView(View view, int width, int height) {
        // Width and height must both be positive or createBitmap throws, so the view has to be
        // laid out already; drawing onto the canvas copies its current appearance.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Captures only the qrc view at its current size; for example, a 600x800 px view yields a
     * 600x800 bitmap of about 1.9 MB of pixels at 4 bytes each.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(R.id.qrc);
        return loadBitmapFromView(rootView, rootView.getWidth(), rootView.getHeight());
    }


    private void shareIt() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Points at the JPEG that saveBitmap has just written.
        Uri path = Uri.fromFile(imagePath);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Subject and text are empty, so the image stream is the only content shared.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, path);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
        // The chooser runs as its own activity, so the progress dialog closes as soon as it is
        // launched rather than after the user picks a target.
        if (dialogload!=null) {
            dialogload.dismiss();
        }
    }

    /**
     * Writes bitmap as a quality-100 JPEG under one fixed name in the external storage root, so
     * each share overwrites the previous file.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = new File(Environment.getExternalStorageDirectory() + "/walletshoppeeqrcode.jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            imagePath = null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            imagePath = null;
        }
    }


    /**
     * Creates, shows and stores a new non-cancelable progress dialog with a running shimmer
     * animation; a dialog already held in dialogload is not dismissed here and loses its
     * reference.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);

        ShimmerFrameLayout simmerView = (ShimmerFrameLayout) dialogView.findViewById(R.id.shimmer_view_container);
        simmerView.startShimmer();
        dialogload.show();
        // The dialog spans the full width, and its height wraps the shimmer layout.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

}
