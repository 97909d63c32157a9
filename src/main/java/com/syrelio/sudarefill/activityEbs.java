package com.syrelio.sudarefill;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syrelio.sudarefill.fragments.sms.SmsBalanceFragment;
import com.syrelio.sudarefill.fragments.sms.SmsCodeConfirmFragment;
import com.syrelio.sudarefill.fragments.sms.SmsPaymentFragment;
import com.syrelio.sudarefill.fragments.sms.SmsRechargeFragment;
import com.syrelio.sudarefill.fragments.sms.SmsSerialFragment;
import com.syrelio.sudarefill.fragments.sms.TopUpFragment;
import com.syrelio.sudarefill.models.UssdReply;
import com.syrelio.sudarefill.util.OperatorConfigFactory;
import com.syrelio.sudarefill.util.PermissionHelper;
import com.syrelio.sudarefill.util.PreferenceStore;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * SMS banking: hosts the SMS services one fragment at a time.
 */
public class activityEbs extends AppCompatActivity {

    /**
     * Reassigned in every onCreate, so they always refer to the most recently created screen.
     */
    public static UssdReply operator;
    public static PermissionHelper permissionHelper;
    public static int sdkVersion;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebs);

        operator = OperatorConfigFactory.createForOperator(new PreferenceStore(this).getOperatorName("zain"));
        permissionHelper = new PermissionHelper(this);
        sdkVersion = Build.VERSION.SDK_INT;

        if (savedInstanceState == null) {
            showFragmentByIndex(0);
        }
    }

    /**
     * The order matches the sms_pages titles.
     */
    public void showFragmentByIndex(int index) {
        Fragment fragment;
        switch (index) {
            case 1:
                fragment = new SmsBalanceFragment();
                break;
            case 2:
                fragment = new SmsPaymentFragment();
                break;
            case 3:
                fragment = new SmsCodeConfirmFragment();
                break;
            case 4:
                fragment = new SmsSerialFragment();
                break;
            case 5:
                fragment = new TopUpFragment();
                break;
            default:
                fragment = new SmsRechargeFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.ebs_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] pages = getResources().getStringArray(R.array.sms_pages);
        for (int i = 0; i < pages.length; i++) {
            menu.add(Menu.NONE, i, i, pages[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() < getResources().getStringArray(R.array.sms_pages).length) {
            showFragmentByIndex(item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
