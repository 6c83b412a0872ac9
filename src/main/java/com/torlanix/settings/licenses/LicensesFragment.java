/*
 * Shows the text of the bundled "licenses.txt" asset in a text view and sets the action bar title
 * to the third-party notice string. When the view is created, the whole asset is read into memory
 * and the text goes into the view. The title is set only if the fragment is attached at that
 * point.
 */
package com.torlanix.settings.licenses;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicensesFragment extends ActionBarFragment {

    public TextView contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(LayoutRes.settings_licenses_fragment, container, false);
        contentView = root.findViewById(IdRes2.fragment_settings_licenses_textview);
        String licenses = "";
        final Context context = this.getContext();
        if (context != null) {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            // The asset is copied in 1024-byte chunks into an in-memory buffer, and toString()
            // decodes it once, with the platform default charset, after all bytes are in.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                inputStream = assetManager.open("licenses.txt");
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; each chunk writes only
                // the len bytes actually read.
                while ((len = inputStream.read(buffer)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                licenses = byteArrayOutputStream.toString();
            } catch (IOException e) {
                // If opening or reading fails, the error is only logged and licenses stays at its
                // initial value, so the text view gets no license text.
                e.printStackTrace();
            } finally {
                // Both streams are closed on every path; inputStream is still null when open
                // itself threw.
                try {
                    if (inputStream != null)
                        inputStream.close();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        contentView.setText(licenses);

        String notice = context.getResources().getString(StringRes2.setting_3rd_party_sorfware_notice);
        // The title goes through getAppCompatActivity(), so it is set only while the fragment is
        // attached to an activity.
        if (isAdded()) {
            TitleSetter.setTitle(
                    notice,
                    getAppCompatActivity());
        }

        return root;
    }
}
