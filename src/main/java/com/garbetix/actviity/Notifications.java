/*
 * Lists the signed-in customer's notifications and lets the user delete one of them or all of them
 * through server calls made with RestAdapter. onCreate wires the views and calls
 * getAllNotifications with the customer id stored under "CUST_ID". That call fills arrayList and
 * shows either the list with its delete-all button or the empty layout. Every delete goes through
 * confirmationDialog, then deleteNotifications, then popUpDialog, whose button reloads the list
 * only when the server answered with error "1". The dialogload field holds the progress dialog
 * from the latest showProgress call, and each callback dismisses it when its request returns.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.NotificationAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.NotificationData;
import com.garbetix.api.Model.NotificationRespo;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.PostData.DeleteNotiPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notifications extends AppCompatActivity {
    /**
     * Set by showProgress each time a request starts; the response and failure callbacks dismiss
     * whatever dialog it holds at that moment.
     */
    private Dialog dialogload;
    private ImageView back;
    private RecyclerView noti_rv;
    private View no_item_lyt;
    /**
     * Positions in this list match the adapter's positions, which is how the per-item delete
     * listener finds the id to send.
     */
    private ArrayList<NotificationData> arrayList = new ArrayList<>();
    private FloatingActionButton deleteAllNoti;

    /**
     * notiId is either one notification's id or the literal "All" from the delete-all button, and
     * it is passed to the server unchanged. Tapping no only closes the dialog, and nothing is
     * sent.
     */
    private void confirmationDialog(String msg, String notiId) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Dialog.getWindow may return null; requireNonNull turns that into an immediate
        // NullPointerException instead of a later one.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(v);
        dialog.setCancelable(false);

        TextView message = v.findViewById(R.id.msg);
        message.setText(msg);

        Button yes_Button = v.findViewById(R.id.yes_Button);
        yes_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer id defaults to "" when nothing is stored under "CUST_ID", and the
                // request is still sent with it.
                deleteNotifications(new DeleteNotiPost(SharedPreference.getSharedPreferenceString(Notifications.this, "CUST_ID", ""), notiId));

                dialog.dismiss();
            }
        });

        Button no_Button = v.findViewById(R.id.no_Button);
        no_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is set after show(), so the dialog wraps its content in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows progress, then sends the delete. A body with error "1" is treated as success, and
     * popUpDialog gets flag "1" so its button reloads the list. Any other error value shows the
     * server message without reloading. A null body or a network failure only dismisses the
     * progress dialog, and no message is shown.
     */
    private void deleteNotifications(DeleteNotiPost deleteNotiPost) {
        showProgress(this);
        RestAdapter.createAPI().deleteNotification(deleteNotiPost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();

                Constant.LogCat(new Gson().toJson(respo));
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                if (respo != null) {

                    if (respo.getError().equals("1")) {
                        popUpDialog(respo.getErrorMsg(), "1");
                    } else {
                        popUpDialog(respo.getErrorMsg(), "0");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        back = findViewById(R.id.backSS);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        no_item_lyt = findViewById(R.id.no_item_lyt);
        noti_rv = findViewById(R.id.noti_rv);
        deleteAllNoti = findViewById(R.id.deleteNoti);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        noti_rv.setLayoutManager(layoutManager);

        deleteAllNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationDialog("Are you sure you want to delete all notifications ?", "All");
            }
        });

        getAllNotifications(new CustomerIDPost(SharedPreference.getSharedPreferenceString(this, "CUST_ID", "")));
    }

    /**
     * Shows progress and requests the customer's notifications. Error "1" means success: each
     * entry is copied field by field into a new NotificationData, and a fresh adapter is set on
     * every success. Any other error value hides the list and shows the empty layout. A null body
     * leaves the views as they were.
     */
    private void getAllNotifications(CustomerIDPost customerIDPost) {
        showProgress(this);
        RestAdapter.createAPI().getNotifications(customerIDPost).enqueue(new Callback<NotificationRespo>() {
            @Override
            public void onResponse(Call<NotificationRespo> call, Response<NotificationRespo> response) {
                NotificationRespo respo = response.body();

                Constant.LogCat(new Gson().toJson(respo));

                if (dialogload != null) {
                    dialogload.dismiss();
                }
                if (respo != null) {
                    if (respo.getError().equals("1")) {
                        // Cleared first, so a reload after a delete replaces the old entries
                        // instead of appending to them.
                        arrayList.clear();
                        for (int i = 0; i < respo.getNotificationData().size(); i++) {

                            NotificationData obj = new NotificationData(respo.getNotificationData().get(i).getId(), respo.getNotificationData().get(i).getTitle(), respo.getNotificationData().get(i).getMsg(), respo.getNotificationData().get(i).getImageUrl(), respo.getNotificationData().get(i).getDescription(), respo.getNotificationData().get(i).getCreateddate());
                            arrayList.add(obj);
                        }

                        // With 3 entries, the list and the delete-all button are shown. With 0
                        // entries, both are hidden and the empty layout appears, so delete-all
                        // cannot be tapped with nothing to delete.
                        if (arrayList.size() > 0) {
                            noti_rv.setVisibility(View.VISIBLE);
                            deleteAllNoti.setVisibility(View.VISIBLE);
                            no_item_lyt.setVisibility(View.GONE);

                            NotificationAdapter adapter = new NotificationAdapter(Notifications.this, arrayList, new NotificationAdapter.NotificationSelectListner() {
                                @Override
                                public void onNotiDeleteClick(int position) {
                                    // position indexes arrayList, the same list the adapter was
                                    // built from, so it yields the tapped row's id.
                                    confirmationDialog("Are you sure you want to delete this notification ?", arrayList.get(position).getId());
                                }
                            });
                            noti_rv.setAdapter(adapter);
                        } else {
                            // Same hidden state as the non-"1" branch below.
                            noti_rv.setVisibility(View.GONE);
                            deleteAllNoti.setVisibility(View.GONE);
                            no_item_lyt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noti_rv.setVisibility(View.GONE);
                        deleteAllNoti.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Shows a server message in a non-cancelable dialog. When flag is "1", the button refetches
     * the list before closing; any other flag only closes it.
     */
    private void popUpDialog(String msg, String flag) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(v);
        dialog.setCancelable(false);

        TextView message = v.findViewById(R.id.msg);
        message.setText(msg);

        Button done_Button = v.findViewById(R.id.btn_submit);
        done_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag.equals("1")) {
                    getAllNotifications(new CustomerIDPost(SharedPreference.getSharedPreferenceString(Notifications.this, "CUST_ID", "")));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Builds a full-width, non-cancelable shimmer dialog and stores it in dialogload. The context
     * argument only supplies the inflater; the dialog itself is built on this activity.
     */
    public void showProgress(Context context) {
        dialogload = new Dialog(this);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflaterObj = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflaterObj.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(v);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerViewContainer = v.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();

        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
