/*
 * Dials the text of the tapped TextView. The text is used as-is when it already contains "tel:",
 * otherwise "tel:" is prefixed.
 */
package app.pelsato.newlocation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.R_string_common;

public class PhoneNumberClickableSpan extends ClickableSpan {

  @Override
  public void onClick(View view) {
    // Clicks on anything other than a TextView are ignored.
    if (view instanceof TextView) {
      CharSequence phoneNumber = ((TextView) view).getText();
      Context context = view.getContext();

      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri number = phoneNumber.toString().contains("tel:") ? Uri
          .parse(phoneNumber.toString()) : Uri.parse("tel:" + phoneNumber);
      intent.setData(number);
      // The dialer is started only if some activity resolves ACTION_DIAL. Otherwise a long toast
      // explains that dialing is unavailable, instead of startActivity failing.
      if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        context.startActivity(intent);
      } else {
        String message = context.getString(R_string_common.no_dialing_function_message);
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG)
             .show();
      }
    }
  }
}
