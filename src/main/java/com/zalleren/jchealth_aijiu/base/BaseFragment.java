/*
 * Base fragment that gives subclasses a shared toast, an activity-launch shortcut and one lazily
 * created, reused progress dialog. These methods call requireActivity, which throws
 * IllegalStateException when the fragment is not attached.
 */
package com.zalleren.jchealth_aijiu.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected static Toast toast;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    private ProgressDialog progressDialog;

    public void showToast(String info) {
        // The Toast is static and shared by every BaseFragment, built once from the application
        // context; later calls only replace its text.
        if (toast == null) {
            toast = Toast.makeText(requireActivity().getApplicationContext(), info, Toast.LENGTH_SHORT);
        } else {
            toast.setText(info);
        }
        toast.show();
    }

    protected void startActivity(Class clazz) {
        Intent intent = new Intent(requireActivity(), clazz);
        startActivity(intent);
    }

    public void showProgressDialog(String info) {
        if (requireActivity().isDestroyed()) {
            return;
        }
        if(requireActivity()==null||requireActivity().isDestroyed()){
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireActivity());
        }
        progressDialog.setCancelable(true);
        if(requireActivity().isFinishing()){
            return;
        }
        progressDialog.setMessage(info);
        progressDialog.show();
    }


    /**
     * Turns off both back-key and outside-touch cancelling. Because the dialog is reused, a later
     * showProgressDialog makes it back-cancelable again but leaves outside-touch cancelling off.
     */
    public void showProgressDialogNotcancle(String info) {
        if (requireActivity().isDestroyed()) {
            return;
        }
        if(getActivity()==null||requireActivity().isDestroyed()){
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(info);
        progressDialog.show();
    }

    protected void disMissProgressDialog() {
        if (requireActivity().isDestroyed()) {
            return;
        }
        if(getActivity()==null||requireActivity().isDestroyed()){
            return;
        }
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }
}
