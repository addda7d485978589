/*
 * Converts request objects to an encoded JSON string and turns encoded server responses back into
 * typed objects. toJson serialises with Gson, logs the plain JSON and passes it through
 * HttpEncode.createEncode. The two fromJson overloads run the reverse path:
 * HttpEncode.parseDecode, a lenient Gson read into the requested type, then a second read of the
 * same text with org.json to inspect retCode. A retCode of 13 replaces the result with a dialog;
 * confirming it finishes the stored home Activity and the calling Activity, sets
 * BuildConfig.RESATRT_AGINE and opens LoginActivity. Decode and parse failures surface as a toast
 * plus a null or partial result.
 */
package com.tallanex.shbhhr.jsondto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HttpEncode;
import com.tallanex.shbhhr.widget.CommentTipDialog;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGson<T> {
    /**
     * Log tag shared by both directions, used to print the plain JSON of each request and each
     * decoded response.
     */
    static String TAG = "MyGson";

    /**
     * Returns the encoded form of obj's Gson JSON. If createEncode throws any of the six listed
     * checked exceptions, the stack trace is printed and the empty string is returned, so callers
     * see "" for a failed encode.
     */
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        String paramJson = gson.toJson(obj);

        // The JSON is logged before encoding, so the log holds the readable request rather than
        // the encoded one.
        AppLog.i(TAG, "请求：" + paramJson);
        HttpEncode encode = new HttpEncode();
        String toJson = "";
        try {
            toJson = encode.createEncode(paramJson);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return toJson;
    }

    /**
     * Decodes jsonData as is and reads it into the type given by paramsJson, which is cast to
     * java.lang.reflect.Type and so must be one, for example a Class or a TypeToken's getType().
     * With an argument declared as Type, Java picks the overload below; this one is chosen when
     * the argument is declared as Object. Returns null when decoding yields nothing, when the
     * Activity is finishing, or on retCode 13.
     */
    public static <T> T fromJson(final Context context, String jsonData, Object paramsJson) {
        HttpEncode encode = new HttpEncode();

        String parseJson = "";
        try {
            parseJson = encode.parseDecode(jsonData);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An empty decode result covers both a thrown decode exception, which leaves parseJson at
        // "", and a decode that returned nothing; either way the user gets the parse-error toast
        // and the caller gets null.
        if ("".equals(parseJson)) {
            AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
            return null;
        }
        AppLog.i(TAG, "返回：" + parseJson);
        T retsult = null;
        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(parseJson));
            // Lenient mode lets Gson accept input a strict reader rejects, such as unquoted names
            // or single-quoted strings.
            reader.setLenient(true);
            retsult = gson.fromJson(reader, (Type) paramsJson);

            // The same text is parsed again with org.json so retCode can be checked whatever type
            // T is, while Gson's result waits in retsult.
            JSONObject jsonObjecl = new JSONObject(parseJson);
            // When the Activity is finishing, the Gson result is dropped and no dialog is attached
            // to it; the caller receives null.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return null;
                }
            }
            // retCode 13: the session has expired, ask the user to log in again
            if (jsonObjecl.getInt("retCode") == 13) {
                CommentTipDialog dialog = new CommentTipDialog(context, R.style.mydialog);
                dialog.show();
                dialog.setTipInfo("提示", "会话失效，请重新登录", "确定");
                dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
                    @Override
                    public void doClickListener() {
                        // The stored home Activity is finished first when one is set. The flag is
                        // then raised and LoginActivity is started from context, which the handler
                        // also casts to Activity and finishes, so context must be an Activity for
                        // this branch.
                        if (BuildConfig.HOME_CONTEXT != null) {
                            ((Activity) BuildConfig.HOME_CONTEXT).finish();
                        }
                        // RESATRT_AGINE is shared static state; this handler only ever sets it to
                        // true.
                        BuildConfig.RESATRT_AGINE = true;
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
                // Null is returned before the user answers the dialog, so callers must treat null
                // as no data; navigation happens later in the click handler.
                return null;
            }

            return retsult;
        } catch (JSONException e) {
            // A JSONException here still returns whatever Gson already produced. For example, a
            // response with no retCode key makes getInt throw, giving a toast plus a non-null
            // object. This overload catches only JSONException.
            AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
            return retsult;
        }
    }

    /**
     * Same flow as the overload above, but every double-quote character in jsonData is removed
     * before decoding. A body that is a JSON string literal such as "abc" is therefore decoded as
     * abc, and quotes inside the text are removed as well.
     */
    public static <T> T fromJson(final Context context, String jsonData, Type parseType) {
        HttpEncode encode = new HttpEncode();

        String parseJson = "";
        try {
            parseJson = encode.parseDecode(jsonData.replace("\"",""));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if ("".equals(parseJson)) {
            AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
            return null;
        }
        AppLog.i(TAG, "返回：" + parseJson);
        T retsult = null;
        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(parseJson));
            reader.setLenient(true);
            retsult = gson.fromJson(reader, parseType);


            JSONObject jsonObjecl = new JSONObject(parseJson);
            // Same finishing check and retCode 13 handling as the first overload.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return null;
                }
            }
            // retCode 13: the session has expired, ask the user to log in again
            if (jsonObjecl.getInt("retCode") == 13) {
                CommentTipDialog dialog = new CommentTipDialog(context, R.style.mydialog);
                dialog.show();
                dialog.setTipInfo("提示", "会话失效，请重新登录", "确定");
                dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
                    @Override
                    public void doClickListener() {
                        if (BuildConfig.HOME_CONTEXT != null) {
                            ((Activity) BuildConfig.HOME_CONTEXT).finish();
                        }
                        BuildConfig.RESATRT_AGINE = true;
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
                return null;
            }

            return retsult;
        } catch (JSONException e) {
            AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
            return retsult;
        }catch (Exception e) {
            AppToast.showLongText(context, context.getResources().getString(R.string.exception_parse));
            return retsult;
        }
    }
}
