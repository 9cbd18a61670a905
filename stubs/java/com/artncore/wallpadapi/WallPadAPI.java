/*
 * Stand-in (not the maker's code): the entry point to the wall pad's device service. It is always
 * connected, hands out one controller per device kind, and keeps the batch light switch in memory
 * for the whole process. Heating and gas kinds come from the stand-in settings (heatingKind, gasKind).
 */
package com.artncore.wallpadapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.artncore.StandInSettings;

public class WallPadAPI {
    private static final String TAG = "WallPadAPI";

    /** Batch switch: 1 batch off, 0 released (lights as set). */
    private static int sBatchSwitch = 0;

    private final Context mContext;
    private MultiSwitchAPI mMultiSwitch;
    private EnergyMeterAPI mEnergyMeter;
    private IntLightAPI mIntLight;
    private LedDimmingKCC_API mKccDimming;
    private HeatingV1API mHeatingV1;
    private HeatingV2API mHeatingV2;
    private VentiAPI mVenti;
    private KnxVentiAPI mKnxVenti;
    private KnxSystemAirconAPI mKnxAircon;
    private LouverAPI mLouver;
    private CurtainAPI mCurtain;
    private CooktopAPI mCooktop;
    private DLockAPI mDLock;
    private FP_DlockAPI mFpDLock;
    private AirQualitySensorAPI mSensorAp;

    public WallPadAPI(Context context) {
        mContext = context;
    }

    public boolean Check_Connect() {
        return true;
    }

    public void Resume() {
    }

    public void Pause() {
    }

    /** 1: heating V1, other values: heating V2. */
    public int GetHeatingKind() {
        return StandInSettings.getInt("heatingKind", 2);
    }

    /** 1: gas valve, 2: hybrid cooktop. */
    public int GetGasKind() {
        return StandInSettings.getInt("gasKind", 1);
    }

    /** Opens the wireless door lock; no state is reported back for it. */
    public int SetDoorLock_Open() {
        Log.i(TAG, "[SetDoorLock_Open] door lock opened");
        return 0;
    }

    /** 1: batch off, 0: released (lights as set). */
    public int GetBatchSwitchStatus() {
        return sBatchSwitch;
    }

    /** true: batch off (the lights of the multi switches, energy meters, HDC living room and KNX
     *  are saved and switched off); false: release (the saved lights come back). Sends WALLPAD_NOTIFY with int extra KIND
     *  1050 (batch off) or 1051 (released), as the wall pad announces the batch switch. */
    public int SetBatchSwitchStatus(boolean bOnOff) {
        sBatchSwitch = bOnOff ? 1 : 0;
        Get_MultiSwitchController().setBatch(!bOnOff);
        Get_EnergyMeterController().setBatch(!bOnOff);
        Get_IntLightController().setBatch(!bOnOff);
        MultiControl.setBatch(!bOnOff);
        Intent intent = new Intent("WALLPAD_NOTIFY");
        intent.putExtra("KIND", bOnOff ? 1050 : 1051);
        mContext.getApplicationContext().sendBroadcast(intent);
        return 0;
    }

    public MultiSwitchAPI Get_MultiSwitchController() {
        if (mMultiSwitch == null) mMultiSwitch = new MultiSwitchAPI(mContext);
        return mMultiSwitch;
    }

    public EnergyMeterAPI Get_EnergyMeterController() {
        if (mEnergyMeter == null) mEnergyMeter = new EnergyMeterAPI(mContext);
        return mEnergyMeter;
    }

    public IntLightAPI Get_IntLightController() {
        if (mIntLight == null) mIntLight = new IntLightAPI(mContext);
        return mIntLight;
    }

    public LedDimmingKCC_API Get_KCCDimmingController() {
        if (mKccDimming == null) mKccDimming = new LedDimmingKCC_API(mContext);
        return mKccDimming;
    }

    public HeatingV1API Get_HeatingV1Controller() {
        if (mHeatingV1 == null) mHeatingV1 = new HeatingV1API(mContext);
        return mHeatingV1;
    }

    public HeatingV2API Get_HeatingV2Controller() {
        if (mHeatingV2 == null) mHeatingV2 = new HeatingV2API(mContext);
        return mHeatingV2;
    }

    public VentiAPI Get_VentiController() {
        if (mVenti == null) mVenti = new VentiAPI(mContext);
        return mVenti;
    }

    public KnxVentiAPI Get_KnxVentiController() {
        if (mKnxVenti == null) mKnxVenti = new KnxVentiAPI(mContext);
        return mKnxVenti;
    }

    public KnxSystemAirconAPI Get_KnxAirconController() {
        if (mKnxAircon == null) mKnxAircon = new KnxSystemAirconAPI(mContext);
        return mKnxAircon;
    }

    public LouverAPI Get_LouverController() {
        if (mLouver == null) mLouver = new LouverAPI(mContext);
        return mLouver;
    }

    public CurtainAPI Get_CurTainController() {
        if (mCurtain == null) mCurtain = new CurtainAPI(mContext);
        return mCurtain;
    }

    public CooktopAPI Get_CookTopController() {
        if (mCooktop == null) mCooktop = new CooktopAPI(mContext);
        return mCooktop;
    }

    public DLockAPI Get_DLockController() {
        if (mDLock == null) mDLock = new DLockAPI(mContext);
        return mDLock;
    }

    public FP_DlockAPI Get_FP_DLockController() {
        if (mFpDLock == null) mFpDLock = new FP_DlockAPI(mContext);
        return mFpDLock;
    }

    public AirQualitySensorAPI Get_SensorAp_API() {
        if (mSensorAp == null) mSensorAp = new AirQualitySensorAPI(mContext);
        return mSensorAp;
    }

    private GasAPI mGas;
    private CookTopConcentAPI mCookTopConcent;
    private ElectricRangeAPI mElectricRange;
    private PurityAPI mPurity;

    public GasAPI Get_GasController() {
        if (mGas == null) mGas = new GasAPI(mContext);
        return mGas;
    }

    public CookTopConcentAPI Get_CookTopConcentController() {
        if (mCookTopConcent == null) mCookTopConcent = new CookTopConcentAPI(mContext);
        return mCookTopConcent;
    }

    public ElectricRangeAPI Get_ElectricRangeController() {
        if (mElectricRange == null) mElectricRange = new ElectricRangeAPI(mContext);
        return mElectricRange;
    }

    public PurityAPI Get_PurityController() {
        if (mPurity == null) mPurity = new PurityAPI(mContext);
        return mPurity;
    }
}
