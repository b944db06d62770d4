/*
 * Handles NFC tags for a page. The constructor fills the public static adapter, PendingIntent,
 * intent filters and tech list that a page hands to foreground dispatch. readNFCFromTag2 reads the
 * first NDEF record out of a tag intent, and writeNFCToTag writes a single text record. The static
 * fields are shared, so each construction replaces the previous page's values, and the
 * PendingIntent always targets the activity last passed in.
 */
package com.taldedor.ri.routinginspection.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Parcelable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * NFC读写。构造时为当前页面准备前台分发所需的静态字段（adapter、PendingIntent、过滤器、技术列表），
 * 页面在onResume/onPause里开关前台分发；标签内容以NDEF文本记录读写
 */
public class NfCUtils {

    public static NfcAdapter mNfcAdapter;
    public static PendingIntent mPendingIntent;
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList;

    public NfCUtils(Activity activity) {
        // getDefaultAdapter returns null on devices without NFC, so mNfcAdapter must be checked
        // before dispatch is enabled.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // 标签交回当前页面（singleTop，走onNewIntent）；系统要往里填标签数据，所以必须可变
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        mPendingIntent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flags);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            // Matching any MIME type lets NDEF tags of every content type reach the page.
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            LogUtils.e("NfCUtils", e.toString());
        }
        mIntentFilter = new IntentFilter[]{ndef,
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        // Tech-list rows are alternatives, so a tag with any one of these technologies matches.
        mTechList = new String[][]{
                {Ndef.class.getName()},
                {NdefFormatable.class.getName()},
                {NfcA.class.getName()}};
    }

    /**
     * 读取标签里第一条NDEF记录的文本；没有内容时返回""
     */
    public static String readNFCFromTag2(Intent intent) {
        if (intent == null) {
            return "";
        }
        NdefMessage message = null;
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // Messages the system already parsed are used first; otherwise the Ndef tech's cached
        // message is read without connecting to the tag.
        if (rawMessages != null && rawMessages.length > 0 && rawMessages[0] instanceof NdefMessage) {
            message = (NdefMessage) rawMessages[0];
        } else {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Ndef ndef = tag == null ? null : Ndef.get(tag);
            if (ndef != null) {
                message = ndef.getCachedNdefMessage();
            }
        }
        if (message == null || message.getRecords().length == 0) {
            return "";
        }
        // Only the first record is read; any further records are ignored.
        return parseRecord(message.getRecords()[0]);
    }

    /**
     * 把data作为一条NDEF文本记录写入标签；未格式化的标签先格式化。标签不支持NDEF、只读或容量不足时返回false
     */
    public static boolean writeNFCToTag(String data, Intent intent) throws IOException, FormatException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return false;
        }
        // A text record with language code "en", in the layout that parseRecord decodes.
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", data)});
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            ndef.connect();
            try {
                // Capacity is compared with the serialized message size, so a text that is too
                // long returns false without writing.
                if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                    return false;
                }
                ndef.writeNdefMessage(message);
                return true;
            } finally {
                // close runs on every path, including the early false return.
                ndef.close();
            }
        }
        NdefFormatable formatable = NdefFormatable.get(tag);
        if (formatable != null) {
            formatable.connect();
            try {
                // format formats the tag and writes the message in one step.
                formatable.format(message);
                return true;
            } finally {
                formatable.close();
            }
        }
        // Tags with neither Ndef nor NdefFormatable cannot hold the record.
        return false;
    }

    /**
     * 文本记录：首字节低6位是语言码长度，最高位表示UTF-16；其它记录直接按UTF-8取负载
     */
    private static String parseRecord(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return "";
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            // Example: status byte 0x02 means UTF-8 and a 2-byte language code, so the text starts
            // at index 3.
            Charset charset = (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
            int languageLength = payload[0] & 0x3F;
            int start = 1 + languageLength;
            // Guards against a status byte that claims a longer language code than the payload
            // holds.
            if (start > payload.length) {
                return "";
            }
            return new String(payload, start, payload.length - start, charset);
        }
        // Other record types return the whole payload decoded as UTF-8.
        return new String(payload, StandardCharsets.UTF_8);
    }
}
