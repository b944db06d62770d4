/*
 * Writes the point ID from the launching intent to an NFC tag. While this screen is resumed,
 * NfCUtils' adapter routes tag discoveries to onNewIntent, which attempts the write. On success it
 * closes the screen; on failure it shows a toast and the screen stays open.
 */
package com.taldedor.ri.routinginspection.activity;

import android.content.Intent;
import android.nfc.FormatException;
import android.widget.Toast;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;
import com.taldedor.ri.routinginspection.utils.NfCUtils;

import java.io.IOException;

public class WriteDeviceNfcActivity extends BaseActivity {
    private String PointID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_device_nfc;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        PointID = getIntent().getStringExtra("PointID");
    }

    @Override
    protected void onStart() {
        // Constructed in onStart, which the lifecycle always runs before onResume, where NfCUtils'
        // static adapter, pending intent, filters and tech list are read.
        new NfCUtils(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dispatch is enabled here and disabled in onPause, so it is active only while this
        // activity is resumed. A missing or switched-off adapter skips both steps.
        if (NfCUtils.mNfcAdapter != null && NfCUtils.mNfcAdapter.isEnabled()) {
            NfCUtils.mNfcAdapter.enableForegroundDispatch(this, NfCUtils.mPendingIntent, NfCUtils.mIntentFilter, NfCUtils.mTechList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (NfCUtils.mNfcAdapter != null && NfCUtils.mNfcAdapter.isEnabled()) {
            NfCUtils.mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no ID there is nothing to write, so a tag presented to a screen opened without the
        // extra is ignored silently.
        if (PointID == null) {
            return;
        }
        try {
            boolean result = NfCUtils.writeNFCToTag(PointID, intent);
            if (result) {
                Toast.makeText(this, "写入成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // IO and format errors are printed and reported as a failed write. The screen stays
            // open.
            e.printStackTrace();
            Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
        } catch (FormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "写入失败", Toast.LENGTH_SHORT).show();
        }
    }
}
