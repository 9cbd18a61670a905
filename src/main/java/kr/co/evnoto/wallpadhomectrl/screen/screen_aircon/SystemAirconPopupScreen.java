/*
 * Drives a popup that shows one indoor unit of a system air conditioner at a time and lets the
 * user step between units and change power, mode, air swing, air volume and set temperature. The
 * constructor reads the unit count, per-unit byte arrays, room names, the layout count and the
 * support flags from the screen intent into the shared mData holder. It then builds the views and
 * draws the unit at nCurrentDeviceIndex. In direct-control mode a tap sends a command through the
 * hosting PopupActivity's requestMultiControl, passing this screen's handler. That handler answers
 * an ok controlResponse by requesting fresh status, and applies an updateResponse JSON by
 * rebuilding mData and redrawing. On exit or an outside touch, the per-unit values are packed into
 * the popup result intent.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_aircon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.SystemAirconAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.AirconArrayData;
import kr.co.evnoto.wallpadhomectrl.data.AirconData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The popup works in fixed popup coordinates converted by Common.PopupNomalMarginLEFT and
 * PopupNomalMarginTOP. Every interactive view is given an integer ID, and onTouchEvent dispatches
 * on that ID. Most methods read mData.systemAircon.Device.Aircon[nCurrentDeviceIndex], so
 * nCurrentDeviceIndex must stay within the unit count that is current at the time.
 */
public class SystemAirconPopupScreen extends WpadScreen {

    private final String TAG = "SystemAirconPopupScreen";
     // Log ON/OFF

    private final boolean DEBUG_LOG_ON = true;

    // ----------------------------------------------
    // Runtime Object Image Resources
    // ----------------------------------------------
    private WpadImageView IMG_BACKGROUND;

    // TOP Buttons
    private WpadImageView BTN_EXIT;
    /**
     * Previous and next carry IDs 51021 and 51022. onTouchEvent uses them to cycle
     * nCurrentDeviceIndex with wrap-around and then redraw the title and the status views.
     */
    private WpadImageView BTN_PREVIOUS;
    private WpadImageView BTN_NEXT;
    /**
     * Set from mDeviceNameList by drawTitle. It is created before the first drawTitle call, and
     * drawTitle returns early while it is still null.
     */
    private WpadTextView TXT_TITLE;

    // Status buttons
    private WpadImageView BTN_ONOFF_POWER;
    /**
     * Created only when Support.bAirSwing is set, so it can stay null. drawAirSwing checks the
     * same flag before touching it.
     */
    private WpadImageView BTN_ONOFF_AIRSWING;
    private WpadTextView TXT_TITLE_AIRSWING;
    /**
     * Background plate behind the air-volume block. It reuses view ID 51010 like the popup
     * background, and onTouchEvent has no branch for that ID.
     */
    private WpadImageView IMG_BACK_AIRVOL;
    private WpadTextView TXT_TITLE_AIRVOLUME;
    private WpadImageView BTN_AIRVOL_UP;
    private WpadImageView BTN_AIRVOL_DOWN;
    /**
     * Has no image at creation. drawAirVol sets its background from nAirVolImgID and hides it
     * while the unit is off.
     */
    private WpadImageView IMG_AIRVOL;
    private WpadTextView TXT_AIRVOL;
    /**
     * Background plate behind the temperature block, placed at the same top as the volume plate.
     */
    private WpadImageView IMG_BACK_TEMPER;
    private WpadTextView TXT_TITLE_TEMPER;
    private WpadImageView BTN_TEMPER_UP;
    private WpadImageView BTN_TEMPER_DOWN;
    /**
     * Current temperature, written by drawCurrentTemper with one decimal place.
     */
    private WpadTextView TXT_TEMPER_CURRENT;
    /**
     * Set temperature, written by drawSetTemper. Its colour switches between orange and grey
     * depending on whether the temperature can be changed.
     */
    private WpadTextView TXT_TEMPER_SET;

    // Mode Buttons
    private WpadImageView BTN_MODE_AUTO;
    /**
     * Each mode button exists only when its support flag is set and the layout case in
     * registerModeCtrlObject places it, so any of them may be null. drawMode and drawMode2
     * null-check each one before use.
     */
    private WpadImageView BTN_MODE_COLD;
    private WpadImageView BTN_MODE_DEHUMIDIFY;
    private WpadImageView BTN_MODE_FAN;
    private WpadImageView BTN_MODE_HEAT;

    // ----------------------------------------------
    // Runtime Object Name Resources
    // ----------------------------------------------
    private String strTitle_AirSwing = "풍향";
    private String strTitle_AirVol = "풍량";
    private String strTitle_Temper = "온도";

    // ----------------------------------------------
    // Application Declare
    // ----------------------------------------------
    // Data
    private Data mData = null;

    // Device State
    private String[] mDeviceNameList = null;

    // Screen Mode
    private int OPERATION_MODE = -1; // Unknown

    // Device Select
    private int nCurrentDeviceIndex = 0; // 0 Base

    // Common Object
    private Context mContext;

    // AirVol Resources
    private String[] strAirVolLevel = {"자동", "약", "중", "강", ""};
    /**
     * Indexed by the unit's air-volume byte in drawAirVol. It has four entries, so only volumes 0
     * to 3 map to an image. strAirVolLevel above has five labels, the last one empty, and the same
     * byte indexes it.
     */
    private int[] nAirVolImgID = {R.drawable.wind_p_4,R.drawable.wind_p_1,R.drawable.wind_p_2,R.drawable.wind_p_3};

    /**
     * Chooses the mode-button layout in registerModeCtrlObject and the disabled drawables in
     * drawMode. Only 3, 4 and 5 have cases there. The constructor overwrites it from the
     * nSupportedModeCnt intent extra, which defaults to 4, before the buttons are built.
     */
    int nSupportedModeCnt = 4;
    /**
     * When true, taps send commands to the device and updateScreen draws from mData's unit array.
     * When false, power and swing taps and the long presses edit mData locally, and updateScreen
     * draws from UnserSettingData. The constructor sets it to true before anything is drawn.
     */
    private boolean bDirectCtrl = false; // 즉시제어하는지 여부(false:설정모드)

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the screen, and handleMessage runs there. requestMultiCommand hands this
     * handler to PopupActivity, and only message code 1000 is handled.
     */
    final Handler handler = new Handler() {
        // One Gson instance is kept with the handler and reused for every reply, instead of being
        // created per message.
        Gson gson = new Gson();

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    // The reply arrives as a JSON string in the message's Bundle under the key
                    // "response".
                    String response = msg.getData().getString("response");
                    JSONObject json;
                    try {
                        // A string that is not a JSON object throws JSONException. The trace is
                        // printed and the message is dropped with no redraw.
                        json = new JSONObject(response);

                        // The whole object is mapped to ResultData only to read its type and
                        // result. The same JSONObject is passed on to makeSampleData for the
                        // update case.
                        ResultData resultData = gson.fromJson(json.toString(), ResultData.class);
                        // A successful control reply does not itself carry the new state. It
                        // triggers a fresh request through updateData, and the screen changes only
                        // when an updateResponse later reaches makeSampleData. Replies of any
                        // other type, or a controlResponse whose result is not "ok", are ignored.
                        if (resultData.getType().equals("controlResponse") &&
                                resultData.getResult().equals("ok")){
                            updateData();
                        } else if (resultData.getType().equals("updateResponse")) {
                            makeSampleData(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    };

    /**
     * Source of the drawn values when bDirectCtrl is false. It is assigned only at the end of the
     * constructor, under the same !bDirectCtrl condition.
     */
    private DataClasses.SystemAircon.AirconUnitData UnserSettingData;
    private WpadImageView TempBG;

    /**
     * Shown or hidden by setInfoBtnVisible, which ignores the call while this field is null.
     */
    private WpadImageView ManualBtn;

    /**
     * Holds the support flags. The constructor takes it from the intent's bundle, and each
     * updateResponse handled by makeSampleData replaces it.
     */
    AirconData airconData;

    // ----------------------------------------------
    // Common Application
    // ----------------------------------------------
    private void DebugLogOutput(String strMsg) {
        // Debug messages go to Logcat only while DEBUG_LOG_ON is true. Error paths log through
        // Log.e and LogUtil regardless of that flag.
        if (DEBUG_LOG_ON == true)
            Log.d(TAG, strMsg);
    }

    /**
     * Casts mContext to PopupActivity, so the screen must be hosted by that activity; otherwise a
     * ClassCastException is thrown. ctrlMode, ctrlAirVolUpDown, ctrlSetTemperUpDown and updateData
     * catch it, but the power and swing branches of onTouchEvent call this method directly. All
     * six arguments are forwarded unchanged together with this screen's handler and 1004.
     */
    private void requestMultiCommand(int type, int what, int deviceIndex, String command, int arg1, int arg2) {
        PopupActivity activity = (PopupActivity) mContext;        // 다중제어
        activity.requestMultiControl(handler, 1004, type, what, deviceIndex, command, arg1, arg2);
    }

    private void updateData() {
        try {
            // Every numeric argument is 0 and the command string is empty, whereas the control
            // paths pass type 1 and what 1 with a named command.
            requestMultiCommand(0, 0,0, "",0, 0);
        }
        catch (RuntimeException e) {
            // Any failure from the cast or from requestMultiControl is logged, and the screen
            // keeps its last drawn state.
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Rebuilds mData.systemAircon from an updateResponse JSON. Support flags come from the
     * top-level object through AirconData, and per-unit values come from data_array. It then
     * redraws with index -1, which updateScreen treats as the current unit. The unit count is
     * taken from data_array's length, replacing the count the intent supplied, while
     * nCurrentDeviceIndex is left unchanged. The draw methods index Aircon with it, so it must
     * still be below the new count.
     */
    private void makeSampleData(JSONObject json) {
        try {
            Gson gson = new Gson();
            // Gson maps the same top-level object that holds data_array. The support getters read
            // from this object feed the Support flags below.
            airconData = gson.fromJson(json.toString(), AirconData.class);

            JSONArray data_array = json.getJSONArray("data_array");
            // A fresh SystemAirconAPI.Data replaces the old one, so any values edited locally for
            // any unit are dropped.
            mData.systemAircon = new SystemAirconAPI.Data();

            int nCount = data_array.length();
            // The cast to byte keeps only the low eight bits of the length. For example, 300
            // elements would give a count of 44.
            mData.systemAircon.Device.setInsideAirConditionerCnt((byte)nCount);
            // 1. Info Set 구조 만들기 (match attr airconData Info)
            DataClasses.SystemAircon.Info info = mData.systemAircon.Device.info;
            // The cooling limits are fixed at 16 and 30 here, the same values the constructor
            // uses, and changeSetTemper___ clamps against them.
            info.Support.hMinCoolSetTemper = 16;
            info.Support.hMaxCoolSetTemper = 30;
            info.Support.bModeAuto = airconData.getSupportAuto();
            info.Support.bModeCooling = airconData.getSupportCooling();
            info.Support.bModeDehumidify = airconData.getSupportDehumidify();
            info.Support.bModeFan = airconData.getSupportFan();
            info.Support.bModeHeating = airconData.getSupportHeating();

            DebugLogOutput("[Sample_DataDefaultSetting] info.RoomCount [" + mData.systemAircon.Device.info.hInsideAirconCnt + "]");

            // The loop bound is the count stored in info, not data_array.length. The byte counter
            // matches the byte count it is compared with.
            for (byte nIndex = 0; nIndex < mData.systemAircon.Device.info.hInsideAirconCnt; nIndex++)
            {
                DataClasses.SystemAircon.AirconUnitData Aircon = mData.systemAircon.Device.Aircon[nIndex];
                // Each array element is turned back into text and mapped to AirconArrayData so its
                // getters can be used.
                AirconArrayData ArrayData = gson.fromJson(data_array.get(nIndex).toString(), AirconArrayData.class);

                // Each getter's value is narrowed to byte. A power of 1 or a set temperature of 25
                // stays the same, but 260 would become 4.
                Aircon.hPower = (byte)ArrayData.getPower();
                Aircon.hMode = (byte)ArrayData.getMode();
                Aircon.hAirVol = (byte)ArrayData.getAirvol();
                Aircon.hSetTemper = (byte)ArrayData.getSetTemp();
                Aircon.hCurrentTemper = (byte)ArrayData.getNowTemp();
            }

            // 4. Screen Update
            updateScreen((byte)-1);
        }
        catch (RuntimeException e) {
            // Gson mapping errors and index or null failures arrive here as runtime exceptions.
            // They are logged and the screen keeps its previous drawing.
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            // JSONException from getJSONArray or get lands here. Nothing is redrawn.
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    /**
     * Creates and places the mode buttons for the layout chosen by nSupportedModeCnt. Count 3
     * gives a single row of three small buttons. Count 4 gives a two-by-two grid of big buttons.
     * Count 5 gives two big buttons on top and three small ones below. Each button is created only
     * when its support flag is set, so a supported mode with no slot in the chosen layout gets no
     * button. Any other count creates no mode buttons at all.
     */
    private void registerModeCtrlObject(Context context, RelativeLayout layout) {
        try {
            // Three-mode row at top 245: cooling, fan and heating at left 548, 732 and 916. Auto
            // and dehumidify get no button in this layout.
            if (nSupportedModeCnt == 3) {
                if (mData.systemAircon.Device.info.Support.bModeCooling) {
                    // The small variant passes 174 where the big variant passes 266. The two
                    // drawable arrays are the normal/pressed and selected/pressed pairs, and the
                    // last argument is the view ID that onTouchEvent matches.
                    BTN_MODE_COLD = new WpadImageView(getContext(), 1, 174, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_cooling_normal, R.drawable.ctrl_aircon_popup_btn_small_mode_cooling_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_cooling_selected, R.drawable.ctrl_aircon_popup_btn_small_mode_cooling_pressed}, 51031);
                    ViewRegistration(getLayout(), BTN_MODE_COLD, Common.PopupNomalMarginLEFT(548), Common.PopupNomalMarginTOP(245));
                    BTN_MODE_COLD.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeFan) {
                    BTN_MODE_FAN = new WpadImageView(getContext(), 1, 174, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_fan_normal, R.drawable.ctrl_aircon_popup_btn_small_mode_fan_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_fan_selected, R.drawable.ctrl_aircon_popup_btn_small_mode_fan_pressed}, 51033);
                    ViewRegistration(getLayout(), BTN_MODE_FAN, Common.PopupNomalMarginLEFT(732), Common.PopupNomalMarginTOP(245));
                    BTN_MODE_FAN.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeHeating) {
                    BTN_MODE_HEAT = new WpadImageView(getContext(), 1, 174, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_heating_normal, R.drawable.ctrl_aircon_popup_btn_small_mode_heating_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_heating_selected, R.drawable.ctrl_aircon_popup_btn_small_mode_heating_pressed}, 51034);
                    ViewRegistration(getLayout(), BTN_MODE_HEAT, Common.PopupNomalMarginLEFT(916), Common.PopupNomalMarginTOP(245));
                    BTN_MODE_HEAT.setTouchDelayMs(300);
                }
            }
            else if (nSupportedModeCnt == 4) {
                // Four-mode grid: auto and cooling on the top row at top 214 (left 548 and 824),
                // fan and one more slot on the row at top 277.
                if (mData.systemAircon.Device.info.Support.bModeAuto) {
                    BTN_MODE_AUTO = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_auto_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_auto_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_auto_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_auto_pressed}, 51030);
                    ViewRegistration(getLayout(), BTN_MODE_AUTO, Common.PopupNomalMarginLEFT(548), Common.PopupNomalMarginTOP(214));
                    BTN_MODE_AUTO.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeCooling) {
                    BTN_MODE_COLD = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_pressed}, 51031);
                    ViewRegistration(getLayout(), BTN_MODE_COLD, Common.PopupNomalMarginLEFT(824), Common.PopupNomalMarginTOP(214));
                    BTN_MODE_COLD.setTouchDelayMs(300);
                }

                // Fan takes the lower-left slot, and the lower-right slot goes to dehumidify or
                // heating.
                if (mData.systemAircon.Device.info.Support.bModeFan) {
                    BTN_MODE_FAN = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_fan_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_fan_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_fan_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_fan_pressed}, 51033);
                    ViewRegistration(getLayout(), BTN_MODE_FAN, Common.PopupNomalMarginLEFT(548), Common.PopupNomalMarginTOP(277));
                    BTN_MODE_FAN.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeDehumidify) {
                    BTN_MODE_DEHUMIDIFY = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_dehumidify_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_dehumidify_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_dehumidify_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_dehumidify_pressed}, 51032);
                    ViewRegistration(getLayout(), BTN_MODE_DEHUMIDIFY, Common.PopupNomalMarginLEFT(824), Common.PopupNomalMarginTOP(277));
                    BTN_MODE_DEHUMIDIFY.setTouchDelayMs(300);
                }
                else if (mData.systemAircon.Device.info.Support.bModeHeating) {
                    // Heating shares the lower-right slot with dehumidify and is created only when
                    // dehumidify is unsupported. If both are supported, BTN_MODE_HEAT stays null,
                    // and drawMode skips it.
                    BTN_MODE_HEAT = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_heating_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_heating_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_heating_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_heating_pressed}, 51034);
                    ViewRegistration(getLayout(), BTN_MODE_HEAT, Common.PopupNomalMarginLEFT(824), Common.PopupNomalMarginTOP(277));
                    BTN_MODE_HEAT.setTouchDelayMs(300);
                }
            }
            else if (nSupportedModeCnt == 5) {
                // Five-mode layout: big auto and cooling on top at 214, then small dehumidify, fan
                // and heating at left 548, 732 and 916 on the row at 277.
                if (mData.systemAircon.Device.info.Support.bModeAuto) {
                    BTN_MODE_AUTO = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_auto_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_auto_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_auto_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_auto_pressed}, 51030);
                    ViewRegistration(getLayout(), BTN_MODE_AUTO, Common.PopupNomalMarginLEFT(548), Common.PopupNomalMarginTOP(214));
                    BTN_MODE_AUTO.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeCooling) {
                    BTN_MODE_COLD = new WpadImageView(getContext(), 1, 266, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_normal, R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_selected, R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_pressed}, 51031);
                    ViewRegistration(getLayout(), BTN_MODE_COLD, Common.PopupNomalMarginLEFT(824), Common.PopupNomalMarginTOP(214));
                    BTN_MODE_COLD.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeDehumidify) {
                    // Dehumidify uses the small drawables here, which is why drawMode picks small
                    // disabled images for it when the count is 5.
                    BTN_MODE_DEHUMIDIFY = new WpadImageView(getContext(), 1, 174, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_dehumidify_normal, R.drawable.ctrl_aircon_popup_btn_small_mode_dehumidify_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_dehumidify_selected, R.drawable.ctrl_aircon_popup_btn_small_mode_dehumidify_pressed}, 51032);
                    ViewRegistration(getLayout(), BTN_MODE_DEHUMIDIFY, Common.PopupNomalMarginLEFT(548), Common.PopupNomalMarginTOP(277));
                    BTN_MODE_DEHUMIDIFY.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeFan) {
                    BTN_MODE_FAN = new WpadImageView(getContext(), 1, 174, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_fan_normal, R.drawable.ctrl_aircon_popup_btn_small_mode_fan_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_fan_selected, R.drawable.ctrl_aircon_popup_btn_small_mode_fan_pressed}, 51033);
                    ViewRegistration(getLayout(), BTN_MODE_FAN, Common.PopupNomalMarginLEFT(732), Common.PopupNomalMarginTOP(277));
                    BTN_MODE_FAN.setTouchDelayMs(300);
                }

                if (mData.systemAircon.Device.info.Support.bModeHeating) {
                    BTN_MODE_HEAT = new WpadImageView(getContext(), 1, 174, 54,
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_heating_normal, R.drawable.ctrl_aircon_popup_btn_small_mode_heating_pressed},
                            new int[]{R.drawable.ctrl_aircon_popup_btn_small_mode_heating_selected, R.drawable.ctrl_aircon_popup_btn_small_mode_heating_pressed}, 51034);
                    ViewRegistration(getLayout(), BTN_MODE_HEAT, Common.PopupNomalMarginLEFT(916), Common.PopupNomalMarginTOP(277));
                    BTN_MODE_HEAT.setTouchDelayMs(300);
                }
            }
        }
        catch (RuntimeException e) {
            // A null mData.systemAircon or a failed view creation is logged. Buttons created
            // before the failure stay registered.
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] registerModeCtrlObject(Context context, RelativeLayout layout)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Builds the lower panel: an optional air-swing title and toggle, then the air-volume and
     * temperature blocks, each with a background, a title, value views and up/down buttons.
     * drawAirVol, drawSetTemper, drawCurrentTemper and drawAirSwing update the views created here.
     * It must run before updateScreen, because those draw methods call the buttons without null
     * checks and rely on the catch blocks.
     */
    private void registerAirconUserSettingObject(Context context, RelativeLayout layout) {
        try {
            // Neither the constructor nor makeSampleData assigns Support.bAirSwing, so its value
            // comes from SystemAirconAPI.Data itself. When it is false, both swing views stay
            // null.
            if (mData.systemAircon.Device.info.Support.bAirSwing) {
                TXT_TITLE_AIRSWING = new WpadTextView(context, false, 174, 40, 17, Color.GRAY, 26, true, 51054);
                ViewRegistration(getLayout(), TXT_TITLE_AIRSWING, Common.PopupNomalMarginLEFT(269), Common.PopupNomalMarginTOP(461));
                TXT_TITLE_AIRSWING.setText(strTitle_AirSwing);

                // Air Swing
                BTN_ONOFF_AIRSWING = new WpadImageView(getContext(), 1, 140, 100,
                        new int[]{R.drawable.ctrl_aircon_btn_airswing_off, R.drawable.ctrl_aircon_btn_airswing_off},
                        new int[]{R.drawable.ctrl_aircon_btn_airswing_on, R.drawable.ctrl_aircon_btn_airswing_on}, 51024);
                // The first array holds the swing-off drawables and the second the swing-on
                // drawables. This matches drawAirSwing, which shows the rear image for an active
                // swing.
                ViewRegistration(getLayout(), BTN_ONOFF_AIRSWING, Common.PopupNomalMarginLEFT(286), Common.PopupNomalMarginTOP(530));
                BTN_ONOFF_AIRSWING.setTouchDelayMs(300);
            }

            // Air Vol
            IMG_BACK_AIRVOL = new WpadImageView(context, 0, 174, 162, R.drawable.ctrl_aircon_back_statusinfo, 0, 51010);
            // The two status backgrounds share view ID 51010 with the popup background. No touch
            // branch handles that ID.
            ViewRegistration(getLayout(), IMG_BACK_AIRVOL, Common.PopupNomalMarginLEFT(482), Common.PopupNomalMarginTOP(499));

            // Temperture
            IMG_BACK_TEMPER = new WpadImageView(context, 0, 174, 162, R.drawable.ctrl_aircon_back_statusinfo, 0, 51010);
            ViewRegistration(getLayout(), IMG_BACK_TEMPER, Common.PopupNomalMarginLEFT(806), Common.PopupNomalMarginTOP(499));


            TXT_TITLE_AIRVOLUME = new WpadTextView(context, false, 174, 40, 17, Color.GRAY, 26, true, 51055);
            ViewRegistration(getLayout(), TXT_TITLE_AIRVOLUME, Common.PopupNomalMarginLEFT(482), Common.PopupNomalMarginTOP(461));
            TXT_TITLE_AIRVOLUME.setText(strTitle_AirVol);

            TXT_TITLE_TEMPER = new WpadTextView(context, false, 174, 40, 17, Color.GRAY, 26, true, 51056);
            ViewRegistration(getLayout(), TXT_TITLE_TEMPER, Common.PopupNomalMarginLEFT(806), Common.PopupNomalMarginTOP(461));
            TXT_TITLE_TEMPER.setText(strTitle_Temper);

            // Air Flow Volume
            BTN_AIRVOL_UP = new WpadImageView(context, 2, 100, 81, R.drawable.ctrl_aircon_btn_small_value_up_normal, R.drawable.ctrl_aircon_btn_small_value_up_pressed, 51040);
            // The value buttons pass 2 as the second argument and a single normal/pressed pair
            // instead of the two-array form used by the toggles. The draw methods swap them to
            // their disabled drawables when the value cannot be changed.
            ViewRegistration(layout, BTN_AIRVOL_UP, Common.PopupNomalMarginLEFT(666), Common.PopupNomalMarginTOP(499));
            BTN_AIRVOL_UP.setTouchDelayMs(300);
            BTN_AIRVOL_DOWN = new WpadImageView(context, 2, 100, 81, R.drawable.ctrl_aircon_btn_small_value_down_normal, R.drawable.ctrl_aircon_btn_small_value_down_pressed, 51041);
            ViewRegistration(layout, BTN_AIRVOL_DOWN, Common.PopupNomalMarginLEFT(666), Common.PopupNomalMarginTOP(580));
            BTN_AIRVOL_DOWN.setTouchDelayMs(300);

            // Zero image IDs leave it blank until drawAirVol sets a background.
            IMG_AIRVOL = new WpadImageView(context, 0, 84, 84, 0, 0, 51014);
            ViewRegistration(layout, IMG_AIRVOL, Common.PopupNomalMarginLEFT(527), Common.PopupNomalMarginTOP(527));

            // Holds the volume label taken from strAirVolLevel. It sits below the volume image at
            // top 627.
            TXT_AIRVOL = new WpadTextView(context, false, 174, 30, 5, Color.parseColor("#ffffff"), 24, true, 51051);
            ViewRegistration(getLayout(), TXT_AIRVOL, Common.PopupNomalMarginLEFT(482), Common.PopupNomalMarginTOP(627));

            // Current Temperture
            TXT_TEMPER_CURRENT = new WpadTextView(context, false, 174, 54, 17, Color.WHITE, 30, true, 51052);
            // Current and set temperature are stacked inside the temperature background at tops
            // 509 and 582.
            ViewRegistration(getLayout(), TXT_TEMPER_CURRENT, Common.PopupNomalMarginLEFT(806), Common.PopupNomalMarginTOP(509));

            // Starts in the same orange that drawSetTemper restores when the temperature can be
            // changed. drawSetTemper switches it to grey otherwise.
            TXT_TEMPER_SET = new WpadTextView(context, false, 174, 60, 17, Color.parseColor("#ff7d00"), 50, true, 51053);
            ViewRegistration(getLayout(), TXT_TEMPER_SET, Common.PopupNomalMarginLEFT(806), Common.PopupNomalMarginTOP(582));

            // Set Temperture Volume
            BTN_TEMPER_UP = new WpadImageView(context, 2, 100, 81, R.drawable.ctrl_aircon_btn_small_value_up_normal, R.drawable.ctrl_aircon_btn_small_value_up_pressed, 51042);
            // The temperature buttons sit at left 990, mirroring the volume buttons at 666 in
            // their own block. Up is at top 499 and down at 580.
            ViewRegistration(layout, BTN_TEMPER_UP, Common.PopupNomalMarginLEFT(990), Common.PopupNomalMarginTOP(499));
            BTN_TEMPER_UP.setTouchDelayMs(300);
            BTN_TEMPER_DOWN = new WpadImageView(context, 2, 100, 81, R.drawable.ctrl_aircon_btn_small_value_down_normal, R.drawable.ctrl_aircon_btn_small_value_down_pressed, 51043);
            ViewRegistration(layout, BTN_TEMPER_DOWN, Common.PopupNomalMarginLEFT(990), Common.PopupNomalMarginTOP(580));
            BTN_TEMPER_DOWN.setTouchDelayMs(300);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] registerAirconUserSettingObject(Context context, RelativeLayout layout)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Counts the five mode support flags, giving a value from 0 to 5. Any exception, such as a
     * null mData.systemAircon, returns 0 instead.
     */
    private int getSupporedModeCnt() {
        int nCnt = 0;

        try {

            // Check Auto Mode
            if (mData.systemAircon.Device.info.Support.bModeAuto)
                nCnt++;

            // Check Cooling Mode
            if (mData.systemAircon.Device.info.Support.bModeCooling)
                nCnt++;

            // Check Dehumidify Mode
            if (mData.systemAircon.Device.info.Support.bModeDehumidify)
                nCnt++;

            // Check Fan Mode
            if (mData.systemAircon.Device.info.Support.bModeFan)
                nCnt++;

            // Check Heating Mode
            if (mData.systemAircon.Device.info.Support.bModeHeating)
                nCnt++;

            Log.i(TAG, "[getSupporedModeCnt] nCnt [" + nCnt + "]");
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return 0;
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] getSupporedModeCnt()");
            LogUtil.errorLogInfo("", TAG, e);
            return 0;
        }

        return nCnt;
    }

    @Override
    protected void onClose() {
        // The base class performs the close work. This override only adds the end marker to the
        // log.
        super.onClose();
        
        Log.i(TAG, "[END - AirconPopupSettingScreen] ********************************************");
    }

    @Override
    protected void onOutSideTouchExit() {
        // The base handling runs first and the result is set afterwards. The exit button does the
        // reverse, setting the result and then finishing.
        super.onOutSideTouchExit();

        // The unit values are written back before the popup closes, in both modes.
        Sample_setPopupResult();
    }

    /**
     * Dispatches on the touched view's ID. ACTION_UP handles taps. ACTION_POINTER_DOWN is handled
     * as the long-press event for the four value buttons. With bDirectCtrl, a tap sends a command
     * for the current unit and the redraw waits for the reply cycle. Without it, power and swing
     * taps toggle mData locally and long presses step values and redraw at once, while mode,
     * volume and temperature taps do nothing.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent m) {
        super.onTouchEvent(v, m);

        // getAction() is compared instead of getActionMasked(), so an ACTION_POINTER_DOWN that
        // carries a nonzero pointer index in its upper bits does not match the long-press branch.
        final int action = m.getAction();
        final int nID = v.getId();

        // ===========================================================================
        // Click Button
        // ===========================================================================
        if (action == MotionEvent.ACTION_UP) {
            // The result is set before finish so the caller receives every unit's values.
            if (nID == 51020) {
                DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
                Sound().Play(101);
                Sample_setPopupResult();
                super.finish();
            }
            else if (nID == 51021) {
                DebugLogOutput("onTouchEvent [UNIT_PREVIOUS] BUTTON !!!");
                Sound().Play(101);
                // Wraps backwards. From unit 0 with a count of 3, the index becomes 2.
                nCurrentDeviceIndex--;
                if (nCurrentDeviceIndex < 0)
                    nCurrentDeviceIndex = mData.systemAircon.Device.info.hInsideAirconCnt - 1;

                // The title is redrawn first, and updateScreen is given the new index so its
                // current-unit check passes and all status views are refreshed.
                drawTitle(nCurrentDeviceIndex);
                updateScreen((byte)nCurrentDeviceIndex);
            }
            else if (nID == 51022) {
                DebugLogOutput("onTouchEvent [UNIT_NEXT] BUTTON !!!");
                Sound().Play(101);
                // Wraps forwards. With a count of 3, index 2 steps to 0. A count of 0 leaves the
                // index at 0 after every press.
                nCurrentDeviceIndex++;
                if (nCurrentDeviceIndex >= mData.systemAircon.Device.info.hInsideAirconCnt)
                    nCurrentDeviceIndex = 0;

                drawTitle(nCurrentDeviceIndex);
                updateScreen((byte)nCurrentDeviceIndex);
            }
            else if (nID == 51023) {
                // In direct mode, "switch" is sent with both numeric arguments 0, and the new
                // power state arrives through the handler. Otherwise hPower is toggled locally and
                // only the power button is redrawn. The mode, swing and value views keep their old
                // enabled state until the next updateScreen.
                if (bDirectCtrl) {
                    requestMultiCommand(1, 1, nCurrentDeviceIndex, "switch", 0, 0);
                }
                else {
                    // The initial Off is overwritten by both branches below. Any hPower other than
                    // On, including unknown bytes, toggles to On.
                    byte hPower = DataClasses.SystemAircon.POWER.Off;

                    if (mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower == DataClasses.SystemAircon.POWER.On) {
                        hPower = DataClasses.SystemAircon.POWER.Off;
                    }
                    else {
                        hPower = DataClasses.SystemAircon.POWER.On;
                    }

                    // Data Save
                    mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower = hPower;

                    // Screen Draw
                    drawPower(hPower);
                }
            }
            else if (nID == 51024) {
                if (bDirectCtrl) {
                    // Same pattern as power: "set_airswing" is sent in direct mode, otherwise
                    // bAirSwing is flipped in mData and drawn.
                    requestMultiCommand(1, 1, nCurrentDeviceIndex, "set_airswing", 0, 0);
                }
                else {
                    boolean bAirSwing = !mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].bAirSwing;

                    mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].bAirSwing = bAirSwing;

                    drawAirSwing(bAirSwing);
                }
            }
            else if (nID == 51030) { // Mode Auto
                DebugLogOutput("onTouchEvent [MODE_AUTO] BUTTON !!!");

                // Mode taps act only in direct mode. ctrlMode sends the mode byte as the last
                // numeric argument.
                if (bDirectCtrl) {
                    ctrlMode(DataClasses.SystemAircon.MODE.Auto);
                }
            }
            else if (nID == 51031) { // Mode Cooling
                DebugLogOutput("onTouchEvent [MODE_COLD] BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlMode(DataClasses.SystemAircon.MODE.Cooling);
                }
            }
            else if (nID == 51032) { // Mode Dehumidity
                DebugLogOutput("onTouchEvent [MODE_DEHUMIDIFY] BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlMode(DataClasses.SystemAircon.MODE.Dehumidify);
                }
            }
            else if (nID == 51033) { // Mode Fan Force
                DebugLogOutput("onTouchEvent [MODE_FAN] BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlMode(DataClasses.SystemAircon.MODE.Fan);
                }
            }
            else if (nID == 51034) { // Mode Heating
                DebugLogOutput("onTouchEvent [MODE_HEAT] BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlMode(DataClasses.SystemAircon.MODE.Heating);
                }
            }
            else if (nID == 51040) { // Air Volume Up
                DebugLogOutput("[onTouchEvent] [AIRVOL_UP] BUTTON !!!");

                if (bDirectCtrl) {
                    // 1 means up and 0 means down. ctrlAirVolUpDown forwards the value as the last
                    // numeric argument of set_airvol.
                    ctrlAirVolUpDown(1);
                }
            }
            else if (nID == 51041) { // Air Volume Down
                DebugLogOutput("[onTouchEvent] [AIRVOL_DOWN] BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlAirVolUpDown(0);
                }
            }
            else if (nID == 51042) { // Set Temperture Up
                DebugLogOutput("[onTouchEvent] [SETTEMPER_UP] BUTTON !!!");

                if (bDirectCtrl) {
                    // The same 1/0 convention is used for set_temp.
                    ctrlSetTemperUpDown(1);
                }
            }
            else if (nID == 51043) { // Set Temperture Down
                DebugLogOutput("[onTouchEvent] [SETTEMPER_DOWN] BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlSetTemperUpDown(0);
                }
            }
        }
        // ===========================================================================
        // Long Click Button
        // ===========================================================================
        else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // In direct mode the long press repeats the tap command. Otherwise it plays the click
            // sound, steps the local value and redraws the current unit.
            if (nID == 51040) {
                DebugLogOutput("[onTouchEvent] [AIRVOL_UP] LONG BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlAirVolUpDown(1);
                }
                else {
                    Sound().Play(101);
                    // changeAirVolume___ edits mData directly. updateScreen then redraws from the
                    // unit array only while bDirectCtrl is true.
                    changeAirVolume___(true);
                    updateScreen((byte)nCurrentDeviceIndex);
                }
            }
            else if (nID == 51041) {
                DebugLogOutput("[onTouchEvent] [AIRVOL_DOWN] LONG BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlAirVolUpDown(0);
                }
                else {
                    Sound().Play(101);
                    changeAirVolume___(false);
                    updateScreen((byte)nCurrentDeviceIndex);
                }
            }
            else if (nID == 51042) {
                DebugLogOutput("[onTouchEvent] [SETTEMPER_UP] LONG BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlSetTemperUpDown(1);
                }
                else {
                    Sound().Play(101);
                    // changeSetTemper___ clamps the step against the Support limits before the
                    // redraw.
                    changeSetTemper___(true);
                    updateScreen((byte)nCurrentDeviceIndex);
                }
            }
            else if (nID == 51043) {
                DebugLogOutput("[onTouchEvent] [SETTEMPER_DOWN] LONG BUTTON !!!");

                if (bDirectCtrl) {
                    ctrlSetTemperUpDown(0);
                }
                else {
                    Sound().Play(101);
                    changeSetTemper___(false);
                    updateScreen((byte)nCurrentDeviceIndex);
                }
            }
        }
    }

    // Common Method
    private void updateScreen(byte nIndex) {
        // Redraws every status view when nIndex is -1 or equals the current index, and ignores any
        // other index. makeSampleData passes -1 to mean the current unit. The values come from the
        // live unit array when bDirectCtrl is true, otherwise from UnserSettingData.
        try {
            DebugLogOutput("[updateScreen] nIndex[" + nIndex + "]");

            // Returns before drawing while the data holder or its systemAircon is missing.
            // makeSampleData and the constructor both set them before calling.
            if (mData == null)
                return;

            if (mData.systemAircon == null)
                return;

            if (nIndex == -1 || nIndex == (byte)nCurrentDeviceIndex) {
                if (bDirectCtrl) {
                    // Power is drawn first. drawMode, drawAirSwing, drawAirVol and drawSetTemper
                    // read hPower of the current unit themselves to decide which controls to
                    // enable.
                    drawPower(mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower);
                    drawMode(mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hMode);
                    drawAirSwing(mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].bAirSwing);
                    drawAirVol(mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hAirVol);
                    drawCurrentTemper(mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hCurrentTemper);
                    drawSetTemper(mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hSetTemper);
                }
                else {
                    // Only the displayed values come from UnserSettingData. The enabled state of
                    // the mode, swing, volume and temperature controls still follows hPower and
                    // hMode in mData.
                    drawPower(UnserSettingData.hPower);
                    drawMode(UnserSettingData.hMode);
                    drawAirSwing(UnserSettingData.bAirSwing);
                    drawAirVol(UnserSettingData.hAirVol);
                    drawCurrentTemper(UnserSettingData.hCurrentTemper);
                    drawSetTemper(UnserSettingData.hSetTemper);
                }
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] updateScreen(byte nIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    /**
     * Shows the rear image for On and the front image for every other byte. No other view is
     * changed here.
     */
    private void drawPower(byte hPower) {
        try {
            DebugLogOutput("[drawPower] hPower [" + hPower + "]");

            if (hPower == DataClasses.SystemAircon.POWER.On)
                BTN_ONOFF_POWER.setButtonRearImage();
            else
                BTN_ONOFF_POWER.setButtonFrontImage();
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawPower(byte hPower)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Shows the swing state. An active swing shows the rear image regardless of power. When swing
     * is off, the button is usable only while the unit is on; otherwise it gets the disabled
     * drawable.
     */
    private void drawAirSwing(boolean bAirSwing) {
        try {
            if (mData.systemAircon.Device.info.Support.bAirSwing == false)
                return;

            DebugLogOutput("[drawAirSwing] bAirSwing [" + bAirSwing + "]");

            if (bAirSwing)
                BTN_ONOFF_AIRSWING.setButtonRearImage();
            else {
                if (mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower == DataClasses.SystemAircon.POWER.On) {
                    BTN_ONOFF_AIRSWING.setButtonFrontImage();
                    // This class pairs setButtonFrontImage with setButtonEventOffDisable for a
                    // usable button, and uses setButtonEventOffEnable with a disabled drawable for
                    // a greyed-out one.
                    BTN_ONOFF_AIRSWING.setButtonEventOffDisable();
                }
                else {
                    BTN_ONOFF_AIRSWING.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_airswing_disabled);
                }
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawAirSwing(boolean bAirSwing)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Sets the title to mDeviceNameList[nIndex]. Nothing happens when there is no name list, no
     * title view, or nIndex is outside 0 to 14. A list shorter than nIndex+1 throws
     * ArrayIndexOutOfBoundsException, which is logged.
     */
    private void drawTitle(int nIndex) {
        try {
            if (mDeviceNameList == null)
                return;

            if (TXT_TITLE == null)
                return;

            // 15 is a fixed bound that does not depend on the list length or the unit count.
            if (nIndex < 0 || nIndex >= 15)
                return;

            TXT_TITLE.setText(mDeviceNameList[nIndex]);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawTitle(int nIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * While the unit is on, it shows the label and image for hAirVol and enables both volume
     * buttons. While the unit is off, it hides both and shows the disabled drawables. hAirVol
     * indexes strAirVolLevel directly, so a value outside 0 to 4 throws before any view changes,
     * and the exception is logged.
     */
    private void drawAirVol(byte hAirVol) {
        try {
            Log.i(TAG, "[drawAirVol] hAirVol [" + hAirVol + "]");

            if (mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower == DataClasses.SystemAircon.POWER.On) {
                TXT_AIRVOL.setText(strAirVolLevel[hAirVol]);

                // The image lookup is skipped for AIRVOLUME.NoInfo, so the previous image stays
                // while the label changes.
                if(hAirVol != DataClasses.SystemAircon.AIRVOLUME.NoInfo){
                    IMG_AIRVOL.setBackgroundResource(nAirVolImgID[hAirVol]);
                }

                TXT_AIRVOL.setVisibility(View.VISIBLE);
                IMG_AIRVOL.setVisibility(View.VISIBLE);

                // The front image is restored before events are switched back, replacing any
                // disabled drawable set while the unit was off.
                BTN_AIRVOL_UP.setButtonFrontImage();
                BTN_AIRVOL_DOWN.setButtonFrontImage();

                BTN_AIRVOL_UP.setButtonEventOffDisable();
                BTN_AIRVOL_DOWN.setButtonEventOffDisable();
            }
            else {
                TXT_AIRVOL.setVisibility(View.INVISIBLE);
                IMG_AIRVOL.setVisibility(View.INVISIBLE);

                BTN_AIRVOL_UP.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_up_disabled);
                BTN_AIRVOL_DOWN.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_down_disabled);
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawAirVol(byte hAirVol)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }



    /**
     * Takes a double, so the byte field widens. The value is formatted with one decimal, for
     * example 24 shows as 24.0, using the default locale's decimal separator.
     */
    private void drawCurrentTemper(double dTemper) {
        try {
            Log.i(TAG, "[drawCurrentTemper] dTemper [" + dTemper + "]");

            if (TXT_TEMPER_CURRENT == null)
                return;

            String strTemper = String.format("%.1f", dTemper);

            TXT_TEMPER_CURRENT.setText(strTemper);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawCurrentTemper(double dTemper)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Shows the set temperature, then greys it and disables both temperature buttons when the unit
     * is off or in Fan or Dehumidify mode; otherwise the text is orange and the buttons are
     * enabled. Power and mode are read from the current unit in mData, not from the argument.
     */
    private void drawSetTemper(double dTemper) {
        try {
            Log.i(TAG, "[drawSetTemper] dTemper [" + dTemper + "]");

            if (TXT_TEMPER_SET == null)
                return;

            String strTemper = String.format("%.1f", dTemper);

            TXT_TEMPER_SET.setText(strTemper);

            byte hMode = mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hMode;

            // Power Off, Fan and Dehumidify Case
            if (mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower != DataClasses.SystemAircon.POWER.On ||
                    hMode == DataClasses.SystemAircon.MODE.Fan || hMode == DataClasses.SystemAircon.MODE.Dehumidify) {
                TXT_TEMPER_SET.setTextColor(Color.GRAY);

                BTN_TEMPER_UP.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_up_disabled);
                BTN_TEMPER_DOWN.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_down_disabled);
            }
            else {
                TXT_TEMPER_SET.setTextColor(Color.parseColor("#ff7d00"));

                BTN_TEMPER_UP.setButtonFrontImage();
                BTN_TEMPER_DOWN.setButtonFrontImage();

                BTN_TEMPER_UP.setButtonEventOffDisable();
                BTN_TEMPER_DOWN.setButtonEventOffDisable();
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawSetTemper(double dTemper)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Alternative mode drawing. It resets every existing mode button to its default image and
     * calls setButtonEventOffDisable on the four value buttons. It then marks the button for
     * hMode, and for Auto and Dehumidify calls setButtonEventOffEnable with the normal volume
     * drawables, and for Fan with the normal temperature drawables. Unit power is not consulted
     * here, and an unknown mode sets the power button's rear image.
     */
    private void drawMode2(byte hMode) {
        try {
            Log.i(TAG, "[drawMode] hMode [" + hMode + "]");

            if (BTN_MODE_AUTO != null)
                BTN_MODE_AUTO.setButtonDefaultImageID();

            if (BTN_MODE_COLD != null)
                BTN_MODE_COLD.setButtonDefaultImageID();

            if (BTN_MODE_DEHUMIDIFY != null)
                BTN_MODE_DEHUMIDIFY.setButtonDefaultImageID();

            if (BTN_MODE_FAN != null)
                BTN_MODE_FAN.setButtonDefaultImageID();

            if (BTN_MODE_HEAT != null)
                BTN_MODE_HEAT.setButtonDefaultImageID();

            BTN_TEMPER_UP.setButtonEventOffDisable();
            BTN_TEMPER_DOWN.setButtonEventOffDisable();
            BTN_AIRVOL_UP.setButtonEventOffDisable();
            BTN_AIRVOL_DOWN.setButtonEventOffDisable();

            if (hMode == DataClasses.SystemAircon.MODE.Auto) {
                if (BTN_MODE_AUTO != null)
                    BTN_MODE_AUTO.setButtonPressedImageID();

                BTN_AIRVOL_UP.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_up_normal);
                BTN_AIRVOL_DOWN.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_down_normal);
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Cooling) {
                if (BTN_MODE_COLD != null)
                    BTN_MODE_COLD.setButtonPressedImageID();
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Dehumidify) {
                if (BTN_MODE_DEHUMIDIFY != null)
                    BTN_MODE_DEHUMIDIFY.setButtonPressedImageID();

                BTN_AIRVOL_UP.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_up_normal);
                BTN_AIRVOL_DOWN.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_down_normal);
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Fan) {
                if (BTN_MODE_FAN != null)
                    BTN_MODE_FAN.setButtonPressedImageID();

                BTN_TEMPER_UP.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_up_normal);
                BTN_TEMPER_DOWN.setButtonEventOffEnable(R.drawable.ctrl_aircon_btn_small_value_down_normal);
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Heating) {
                if (BTN_MODE_HEAT != null)
                    BTN_MODE_HEAT.setButtonPressedImageID();
            }
            else {
                BTN_ONOFF_POWER.setButtonRearImage();
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawMode(byte hMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    /**
     * Works in two passes. First every existing mode button is reset to its unselected look:
     * enabled while the unit is on, or given the unselected disabled drawable for the current
     * layout while it is off. Then the button for hMode is switched to its selected look. When on,
     * that is the rear image plus setButtonEventOffEnable() with no drawable; when off, it is the
     * selected-disabled drawable. The small or big drawables per count mirror the sizes
     * registerModeCtrlObject used.
     */
    private void drawMode(byte hMode) {
        try {
            // Power is read from mData's current unit even when the caller passes a mode from
            // UnserSettingData.
            byte hPower = mData.systemAircon.Device.Aircon[nCurrentDeviceIndex].hPower;

            Log.i(TAG, "[drawMode] hMode [" + hMode + "], hPower [" + hPower + "]");

            if (BTN_MODE_AUTO != null) {
                if (hPower == DataClasses.SystemAircon.POWER.On) {
                    BTN_MODE_AUTO.setButtonFrontImage();
                    BTN_MODE_AUTO.setButtonEventOffDisable();
                }
                else { // Off
                    // There is no case for a count of 3, because that layout never creates the
                    // auto button.
                    if (nSupportedModeCnt == 4) {
                        BTN_MODE_AUTO.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_auto_disabled);
                    }
                    else if (nSupportedModeCnt == 5) {
                        BTN_MODE_AUTO.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_auto_disabled);
                    }
                }
            }


            if (BTN_MODE_COLD != null) {
                if (hPower == DataClasses.SystemAircon.POWER.On) {
                    BTN_MODE_COLD.setButtonFrontImage();
                    BTN_MODE_COLD.setButtonEventOffDisable();
                }
                else { // Off
                    // Cooling is small in the three-mode row and big in the four- and five-mode
                    // layouts.
                    if (nSupportedModeCnt == 3) {
                        BTN_MODE_COLD.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_cooling_disabled);
                    }
                    else if (nSupportedModeCnt == 4) {
                        BTN_MODE_COLD.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_disabled);
                    }
                    else if (nSupportedModeCnt == 5) {
                        BTN_MODE_COLD.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_disabled);
                    }
                }
            }

            if (BTN_MODE_DEHUMIDIFY != null) {
                if (hPower == DataClasses.SystemAircon.POWER.On) {
                    BTN_MODE_DEHUMIDIFY.setButtonFrontImage();
                    BTN_MODE_DEHUMIDIFY.setButtonEventOffDisable();
                }
                else { // Off
                    // Dehumidify is big in the four-mode grid and small in the five-mode layout.
                    // Count 3 never creates it.
                    if (nSupportedModeCnt == 4) {
                        BTN_MODE_DEHUMIDIFY.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_dehumidify_disabled);
                    }
                    else if (nSupportedModeCnt == 5) {
                        BTN_MODE_DEHUMIDIFY.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_dehumidify_disabled);
                    }
                }
            }

            if (BTN_MODE_FAN != null) {
                if (hPower == DataClasses.SystemAircon.POWER.On) {
                    BTN_MODE_FAN.setButtonFrontImage();
                    BTN_MODE_FAN.setButtonEventOffDisable();
                }
                else { // Off
                    // Fan is big only in the four-mode grid.
                    if (nSupportedModeCnt == 3) {
                        BTN_MODE_FAN.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_fan_disabled);
                    }
                    else if (nSupportedModeCnt == 4) {
                        BTN_MODE_FAN.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_fan_disabled);
                    }
                    else if (nSupportedModeCnt == 5) {
                        BTN_MODE_FAN.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_fan_disabled);
                    }
                }

            }

            if (BTN_MODE_HEAT != null) {
                if (hPower == DataClasses.SystemAircon.POWER.On) {
                    BTN_MODE_HEAT.setButtonFrontImage();
                    BTN_MODE_HEAT.setButtonEventOffDisable();
                }
                else { // Off
                    if (nSupportedModeCnt == 3) {
                        BTN_MODE_HEAT.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_heating_disabled);
                    }
                    else if (nSupportedModeCnt == 4) {
                        BTN_MODE_HEAT.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_heating_disabled);
                    }
                    else if (nSupportedModeCnt == 5) {
                        BTN_MODE_HEAT.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_heating_disabled);
                    }
                }
            }

            // Second pass. Only the button for the current mode changes from its unselected look.
            // A null button, meaning a mode with no slot in the layout, leaves every button
            // unselected.
            if (hMode == DataClasses.SystemAircon.MODE.Auto) {
                if (BTN_MODE_AUTO != null) {
                    if (hPower == DataClasses.SystemAircon.POWER.On) {
                        BTN_MODE_AUTO.setButtonRearImage();
                        BTN_MODE_AUTO.setButtonEventOffEnable();
                    }
                    else { // Off
                        if (nSupportedModeCnt == 4) {
                            BTN_MODE_AUTO.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_auto_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 5) {
                            BTN_MODE_AUTO.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_auto_selecteddisabled);
                        }
                    }
                }
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Cooling) {
                if (BTN_MODE_COLD != null) {
                    if (hPower == DataClasses.SystemAircon.POWER.On) {
                        BTN_MODE_COLD.setButtonRearImage();
                        BTN_MODE_COLD.setButtonEventOffEnable();
                    }
                    else { // Off
                        if (nSupportedModeCnt == 3) {
                            BTN_MODE_COLD.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_cooling_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 4) {
                            BTN_MODE_COLD.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 5) {
                            BTN_MODE_COLD.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_cooling_selecteddisabled);
                        }
                    }
                }
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Dehumidify) {
                if (BTN_MODE_DEHUMIDIFY != null) {
                    if (hPower == DataClasses.SystemAircon.POWER.On) {
                        BTN_MODE_DEHUMIDIFY.setButtonRearImage();
                        BTN_MODE_DEHUMIDIFY.setButtonEventOffEnable();
                    }
                    else { // Off
                        if (nSupportedModeCnt == 4) {
                            BTN_MODE_DEHUMIDIFY.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_dehumidify_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 5) {
                            BTN_MODE_DEHUMIDIFY.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_dehumidify_selecteddisabled);
                        }
                    }
                }
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Fan) {
                if (BTN_MODE_FAN != null) {
                    if (hPower == DataClasses.SystemAircon.POWER.On) {
                        BTN_MODE_FAN.setButtonRearImage();
                        BTN_MODE_FAN.setButtonEventOffEnable();
                    }
                    else { // Off
                        if (nSupportedModeCnt == 3) {
                            BTN_MODE_FAN.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_fan_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 4) {
                            BTN_MODE_FAN.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_fan_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 5) {
                            BTN_MODE_FAN.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_fan_selecteddisabled);
                        }
                    }
                }
            }
            else if (hMode == DataClasses.SystemAircon.MODE.Heating) {
                if (BTN_MODE_HEAT != null) {
                    if (hPower == DataClasses.SystemAircon.POWER.On) {
                        BTN_MODE_HEAT.setButtonRearImage();
                        BTN_MODE_HEAT.setButtonEventOffEnable();
                    }
                    else { // Off
                        if (nSupportedModeCnt == 3) {
                            BTN_MODE_HEAT.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_heating_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 4) {
                            BTN_MODE_HEAT.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_big_mode_heating_selecteddisabled);
                        }
                        else if (nSupportedModeCnt == 5) {
                            BTN_MODE_HEAT.setButtonEventOffEnable(R.drawable.ctrl_aircon_popup_btn_small_mode_heating_selecteddisabled);
                        }
                    }
                }
            }
            else {
                // An hMode that matches none of the five mode constants sets the power button's
                // rear image instead of selecting any mode button.
                BTN_ONOFF_POWER.setButtonRearImage();
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] drawMode(byte hMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Sends "set_mode" for the current unit with the mode byte as the last numeric argument.
     * Nothing changes locally; the redraw comes from the reply cycle through the handler.
     */
    private void ctrlMode(byte hMode) {
        try {
            DebugLogOutput("[ctrlMode] hMode [" + hMode + "]");
            requestMultiCommand(1, 1, nCurrentDeviceIndex, "set_mode", 0, hMode);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlMode(byte hMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void ctrlAirVolUpDown(int nBool) {
        try {
            // Only the direction is sent. The new volume value is not computed here, and the next
            // updateResponse reports it.
            requestMultiCommand(1, 1, nCurrentDeviceIndex, "set_airvol", 0, nBool);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlAirVolUpDown(boolean bUp)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void ctrlSetTemperUpDown(int nBool) {
        try {
            // Like the volume control, only the direction 1 or 0 is sent. The limits in Support
            // are not applied on this path.
            requestMultiCommand(1, 1, nCurrentDeviceIndex, "set_temp", 0, nBool);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] ctrlSetTemperUpDown(boolean bUp)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Steps the current unit's air volume locally with wrap-around. Going up past High returns to
     * Auto, or to Low in Fan mode. Going down below Auto wraps to High, and in Fan mode going
     * below Low also wraps to High. For example, at High in Cooling mode, up gives High+1, which
     * exceeds High, so the volume becomes Auto.
     */
    private void changeAirVolume___(boolean bUp) {
        try {
            if (mData == null)
                return;

            // Returns before stepping when the unit array is missing.
            if (mData.systemAircon.Device.Aircon == null)
                return;

            // data refers to the array element itself, so the changes below land directly in
            // mData.
            DataClasses.SystemAircon.AirconUnitData data = mData.systemAircon.Device.Aircon[nCurrentDeviceIndex];

            // Air Volume
            if (bUp) {
                data.hAirVol++;
                if(data.hAirVol > DataClasses.SystemAircon.AIRVOLUME.High && data.hMode != DataClasses.SystemAircon.MODE.Fan){
                    data.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Auto;
                } else if(data.hAirVol > DataClasses.SystemAircon.AIRVOLUME.High && data.hMode == DataClasses.SystemAircon.MODE.Fan){
                    data.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Low;
                }
            }
            else {
                data.hAirVol--;
                if(data.hAirVol < DataClasses.SystemAircon.AIRVOLUME.Auto && data.hMode != DataClasses.SystemAircon.MODE.Fan){
                    data.hAirVol = DataClasses.SystemAircon.AIRVOLUME.High;
                } else if(data.hAirVol < DataClasses.SystemAircon.AIRVOLUME.Low && data.hMode == DataClasses.SystemAircon.MODE.Fan){
                    data.hAirVol = DataClasses.SystemAircon.AIRVOLUME.High;
                }
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] changeAirVolume(boolean bUp)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Steps the set temperature by 1 and clamps it. Up stops at hMaxCoolSetTemper, which is 30, in
     * every mode. Down stops at hMinCoolSetTemper, which is 16, or at hMinHeatSetTemper while the
     * unit is heating. For example, at 30 up gives 31, which is clamped to 30. At 17 in Cooling,
     * down gives 16, which meets the limit and stays 16.
     */
    private void changeSetTemper___(boolean bUp) {
        try {
            if (mData == null)
                return;

            if (mData.systemAircon.Device.Aircon == null)
                return;

            DataClasses.SystemAircon.Info info = mData.systemAircon.Device.info;
            DataClasses.SystemAircon.AirconUnitData data = mData.systemAircon.Device.Aircon[nCurrentDeviceIndex];
            byte hMinCoolSetTemper = info.Support.hMinCoolSetTemper;

            // Set Temperture
            if (bUp) {
                data.hSetTemper++;

                if (data.hSetTemper >= info.Support.hMaxCoolSetTemper)
                    data.hSetTemper = info.Support.hMaxCoolSetTemper;
            }
            else {
                data.hSetTemper--;

                // Heating swaps in its own minimum. Neither the constructor nor makeSampleData
                // assigns hMinHeatSetTemper, so its value comes from SystemAirconAPI.Data.
                if (data.hMode == DataClasses.SystemAircon.MODE.Heating)
                    hMinCoolSetTemper = info.Support.hMinHeatSetTemper;

                if (data.hSetTemper <= hMinCoolSetTemper)
                    data.hSetTemper = hMinCoolSetTemper;
            }

        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception] changeSetTemper(boolean bUp)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Packs every unit's temperatures, mode and volume into the popup result; power and air swing
     * are not returned. It is called in both modes, on exit and on an outside touch.
     */
    private void Sample_setPopupResult() {
        Intent intent = new Intent();

        // The arrays are sized by the unit count, so a count of 0 produces four empty arrays. The
        // temperatures widen from byte to double, while mode and volume stay bytes.
        double[] dCurTempArr = new double[mData.systemAircon.Device.info.hInsideAirconCnt];
        double[] dSetTempArr = new double[mData.systemAircon.Device.info.hInsideAirconCnt];
        byte[] hModeArr = new byte[mData.systemAircon.Device.info.hInsideAirconCnt];
        byte[] hAirVolArr = new byte[mData.systemAircon.Device.info.hInsideAirconCnt];

        for (byte nIndex = 0; nIndex < mData.systemAircon.Device.info.hInsideAirconCnt; nIndex++) {
            dCurTempArr[nIndex] = mData.systemAircon.Device.Aircon[nIndex].hCurrentTemper;
            dSetTempArr[nIndex] = mData.systemAircon.Device.Aircon[nIndex].hSetTemper;
            hModeArr[nIndex] = mData.systemAircon.Device.Aircon[nIndex].hMode;
            hAirVolArr[nIndex] = mData.systemAircon.Device.Aircon[nIndex].hAirVol;
        }

        intent.putExtra("SCREEN", 51000);
        // The constructor reads these keys as byte arrays from its own intent, but the
        // temperatures go out here as double arrays, so the receiver of this result must read them
        // with getDoubleArrayExtra.
        intent.putExtra("CURTEMP_ARRAY", dCurTempArr);
        intent.putExtra("SETTEMP_ARRAY", dSetTempArr);
        intent.putExtra("MODE_ARRAY", hModeArr);
        intent.putExtra("VOLUME_ARRAY", hAirVolArr);

        // The base class holds this intent as the popup's result. Later calls replace it, so the
        // last exit path taken decides what is returned.
        super.setPopupResult(intent);
    }

    /**
     * Reads one setting row from the wallpad device database and returns true when its second
     * entry contains the expected marker text. A null row returns false with a warning. The
     * database is closed right after the read, before the row is examined.
     */
    private boolean getPopupManualUse() {
        WallpadDeviceSet deviceSet = new WallpadDeviceSet(getContext());
        String[] strSetting = deviceSet.GetSettingData("매뉴얼");
        deviceSet.closeDB();

        if (strSetting != null) {
            // strSetting must hold at least two entries.
            if (strSetting[1].indexOf("사용함") >= 0) {
                Log.d(TAG, "[getPopupManualUse] Use Manual");
                return true;
            }

            Log.d(TAG, "[getPopupManualUse] Not Use Manual");
            return false;
        }

        Log.w(TAG, "[getPopupManualUse] DBInfo is null");
        return false;
    }

    /**
     * Visibility is changed only when ManualBtn exists. bringToFront lifts it above the other
     * children of its parent so it is not hidden by views registered later.
     */
    private void setInfoBtnVisible(boolean bVisible) {
        if (ManualBtn != null) {
            if (bVisible) {
                ManualBtn.setVisibility(View.VISIBLE);
                ManualBtn.bringToFront();
            }
            else {
                ManualBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class Data {
        /**
         * Every draw and control method reads this single field. makeSampleData replaces it with a
         * fresh instance for each update.
         */
        private SystemAirconAPI.Data systemAircon = new SystemAirconAPI.Data();
    }

    /**
     * 생성자 <code>SystemAirconPopupScreen</code>.
     * @param context     컨텍스트
     * @param layout
     * @param api         WallPadAPI
     * @param operationMode 0 normal, 1 sample
     */
    public SystemAirconPopupScreen(Context context, RelativeLayout layout, WallPadAPI api, int operationMode) {
        // All intent data is read before any view is built, because registerModeCtrlObject needs
        // the support flags and nSupportedModeCnt. The draw calls at the end need the unit values.
        super(context, layout);

        Log.i(TAG, "[START - SystemAirconPopupScreen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");

        mContext = context;

        OPERATION_MODE = operationMode;

        // Screen Data create
        mData = new Data();

        // Screen Extra Data ------------------------------------------------
        Intent intentRecv = super.getScreenIntent();
        // Without an intent the screen finishes at once, and no views or data besides the empty
        // holder are created.
        if (intentRecv != null) {
            // Sets the class loader used to unparcel the extras, so the AirconData parcelable
            // inside the bundle can be resolved.
            intentRecv.setExtrasClassLoader(AirconData.class.getClassLoader());

            // 1. 방 정보
            int nRoom = intentRecv.getIntExtra("ROOM_INDEX", -1); // Defalt first Room
            // Only positive values replace the default 0, so an absent index (-1) and 0 both start
            // on the first unit. The index is not checked against ROOM_COUNT here.
            if (nRoom > 0) {
                nCurrentDeviceIndex = nRoom;
            }

            // 2. 방 이름 배열
            String[] RoomName = intentRecv.getStringArrayExtra("ROOM_NAME_ARRAY");
            // Without ROOM_NAME_ARRAY the list stays null and drawTitle leaves the title empty.
            if (RoomName != null) {
                mDeviceNameList = RoomName;
            }

            // Both modes read the unit values that the main screen hands on.
            {
                // **********************************************************************************************
                // info || 에어컨 디바이스 갯수 읽기
                // **********************************************************************************************
                byte nUnitCnt = intentRecv.getByteExtra("ROOM_COUNT", (byte)0);
                // A missing ROOM_COUNT gives 0 units. The copy loop then does nothing and the
                // prev/next wrap keeps the index at 0.
                mData.systemAircon.Device.setInsideAirConditionerCnt(nUnitCnt);

                // **********************************************************************************************
                // Wallpad Parsing Data
                // **********************************************************************************************
                // 1. 에어컨 디바이스 정보 읽기
                DataClasses.SystemAircon.Info info = mData.systemAircon.Device.info;


                // When the three checked arrays are present, POWER_ARRAY and VOLUME_ARRAY must be
                // present too, and every array must be at least ROOM_COUNT long, because they are
                // indexed below without checks.
                byte[] nTempArr = intentRecv.getByteArrayExtra("CURTEMP_ARRAY");
                byte[] nPowerArr = intentRecv.getByteArrayExtra("POWER_ARRAY");
                byte[] nSetTempArr = intentRecv.getByteArrayExtra("SETTEMP_ARRAY");
                byte[] nModeArr = intentRecv.getByteArrayExtra("MODE_ARRAY");
                byte[] nVolumeArr = intentRecv.getByteArrayExtra("VOLUME_ARRAY");
                // Read before the mode buttons are registered, since it picks their layout. It
                // defaults to 4.
                nSupportedModeCnt = intentRecv.getIntExtra("nSupportedModeCnt", 4);

                // The intent must carry a bundle holding a parcelable airconData. The support
                // flags below are read from it without a null check.
                Bundle bundle = intentRecv.getBundleExtra("bundle");
                airconData = bundle.getParcelable("airconData");

                // If any of the three checked arrays is missing, every unit keeps the initial
                // values from SystemAirconAPI.Data.
                if(nTempArr != null && nSetTempArr != null && nModeArr != null){
                    for (byte nUnitIndex = 0; nUnitIndex < mData.systemAircon.Device.info.hInsideAirconCnt; nUnitIndex++)
                    {
                        DataClasses.SystemAircon.AirconUnitData Aircon = mData.systemAircon.Device.Aircon[nUnitIndex];

                        Aircon.hPower = nPowerArr[nUnitIndex];
                        Aircon.hCurrentTemper = nTempArr[nUnitIndex];
                        Aircon.hSetTemper = nSetTempArr[nUnitIndex];
                        Aircon.hMode = nModeArr[nUnitIndex];
                        Aircon.hAirVol = nVolumeArr[nUnitIndex];
                    }
                }

                // Info Support Set Setting
                info.Support.hMinCoolSetTemper = (byte)16; // 냉방설정 최저 16도
                info.Support.hMaxCoolSetTemper = (byte)30; // 냉방설정 최고 30도

                // These five flags decide which mode buttons registerModeCtrlObject creates, so
                // they must be set before the call below.
                info.Support.bModeAuto = airconData.getSupportAuto();
                info.Support.bModeCooling = airconData.getSupportCooling();
                info.Support.bModeDehumidify = airconData.getSupportDehumidify();
                info.Support.bModeFan = airconData.getSupportFan();
                info.Support.bModeHeating = airconData.getSupportHeating();
                // **********************************************************************************************
            }

            DebugLogOutput("[Create] - Step2 : Device API Load & Update");

            // Set before any drawing, so updateScreen reads the unit array and taps send commands.
            bDirectCtrl = true;
            // Draw Background
            DebugLogOutput("[Create] - Step3 : Common Image & Button & Text Create");
            // The background and the top buttons are registered on the layout argument, and later
            // views use getLayout().
            IMG_BACKGROUND = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup_aircon_unit, 0, 51010);
            ViewRegistration(layout, IMG_BACKGROUND, 0, 0);

            // EXIT
            BTN_EXIT = new WpadImageView(context, 1, 80, 80, R.drawable.but_close, R.drawable.but_close_p, 51020);
            // ID 51020 is the exit button. onTouchEvent sets the result and finishes the screen
            // when it is pressed.
            ViewRegistration(layout, BTN_EXIT, Common.PopupNomalMarginLEFT(1050), Common.PopupNomalMarginTOP(70));

            // PREVIOUS
            BTN_PREVIOUS = new WpadImageView(context, 1, 110, 90, R.drawable.top_but_back, R.drawable.top_but_back_p, 51021);
            ViewRegistration(layout, BTN_PREVIOUS, Common.PopupNomalMarginLEFT(400), Common.PopupNomalMarginTOP(31));
            BTN_PREVIOUS.setTouchDelayMs(300);

            // NEXT
            BTN_NEXT = new WpadImageView(context, 1, 110, 90, R.drawable.top_but_next, R.drawable.top_but_next_p, 51022);
            ViewRegistration(layout, BTN_NEXT, Common.PopupNomalMarginLEFT(740), Common.PopupNomalMarginTOP(31));
            BTN_NEXT.setTouchDelayMs(300);

            // Title
            TXT_TITLE = new WpadTextView(context, false, 230, 66, 17, Color.WHITE, 32, true, 51050);
            // The title is created before drawTitle runs, which returns early while the view is
            // still null.
            ViewRegistration(this.getLayout(), TXT_TITLE, Common.PopupNomalMarginLEFT(510), Common.PopupNomalMarginTOP(75));

            // Air Condition On/Off
            BTN_ONOFF_POWER = new WpadImageView(getContext(), 1, 140, 100,
                    new int[]{R.drawable.ctrl_aircon_btn_power_off, R.drawable.ctrl_aircon_btn_power_off},
                    new int[]{R.drawable.ctrl_aircon_btn_power_on, R.drawable.ctrl_aircon_btn_power_on}, 51023);
            // ID 51023. The front image shows power off and the rear image power on, matching
            // drawPower.
            ViewRegistration(this.getLayout(), BTN_ONOFF_POWER, Common.PopupNomalMarginLEFT(338), Common.PopupNomalMarginTOP(223));
            BTN_ONOFF_POWER.setTouchDelayMs(300);

            // Mode Control Function Button
            registerModeCtrlObject(context, layout);

            // User Info Object Button
            registerAirconUserSettingObject(context, layout);

            // screen draw & update
            DebugLogOutput("[Create] - Step7 : Draw_Update");
            // The title is drawn first. Then updateScreen gets the current index, which matches
            // itself, so every status view is drawn once.
            drawTitle(nCurrentDeviceIndex);
            updateScreen((byte)nCurrentDeviceIndex);

            if(!bDirectCtrl){
                // UnserSettingData is created only here, after the first draw, and only when
                // bDirectCtrl is false.
                UnserSettingData = new DataClasses.SystemAircon.AirconUnitData();
            }

        }
        else {
            // Logged as an error before the screen closes itself.
            Log.e(TAG, "[Exception] getScreenIntent - data null !!!");
            super.finish();
        }


    }

}
