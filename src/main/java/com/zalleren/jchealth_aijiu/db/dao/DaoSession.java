/*
 * Holds one data-access object per stored entity type for one database session and hands them out.
 * The constructor copies each shared configuration out of the map it is given and gives every copy
 * its own identity scope of the requested type. It then builds the matching DAO around that copy
 * and this session, and registers the DAO under its entity class so the inherited generic entity
 * operations can find it. clear() later empties those per-session caches, and the getters return
 * the instances built once in the constructor.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.BodyFatData;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.model.publicmode.StepData;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.HxUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configurations; each carries the identity scope (entity
     * cache) that its DAO uses and that clear() empties.
     */
    private final DaoConfig historyDataDaoConfig;
    private final DaoConfig tempDaoConfig;
    private final DaoConfig bindDeviceInfoDaoConfig;
    private final DaoConfig bodyFatDataDaoConfig;
    private final DaoConfig gpsDataDaoConfig;
    private final DaoConfig healthDataDaoConfig;
    private final DaoConfig healthTabDaoConfig;
    private final DaoConfig heartDataDaoConfig;
    private final DaoConfig notifyDataDaoConfig;
    private final DaoConfig pathRecordDaoConfig;
    private final DaoConfig sleepDataDaoConfig;
    private final DaoConfig spo2DataDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig stepDetailDataDaoConfig;
    private final DaoConfig temperatureHistoryDataDaoConfig;
    private final DaoConfig userAddressDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig hxUserDaoConfig;

    /**
     * Each DAO is built once in the constructor from the matching configuration above and is
     * final, so a getter returns the same instance for the life of the session.
     */
    private final HistoryDataDao historyDataDao;
    private final TempDao tempDao;
    private final BindDeviceInfoDao bindDeviceInfoDao;
    private final BodyFatDataDao bodyFatDataDao;
    private final GpsDataDao gpsDataDao;
    private final HealthDataDao healthDataDao;
    private final HealthTabDao healthTabDao;
    private final HeartDataDao heartDataDao;
    private final NotifyDataDao notifyDataDao;
    private final PathRecordDao pathRecordDao;
    private final SleepDataDao sleepDataDao;
    private final Spo2DataDao spo2DataDao;
    private final StepDataDao stepDataDao;
    private final StepDetailDataDao stepDetailDataDao;
    private final TemperatureHistoryDataDao temperatureHistoryDataDao;
    private final UserAddressDao userAddressDao;
    private final UserInfoDao userInfoDao;
    private final HxUserDao hxUserDao;

    /**
     * The map must hold an entry for every one of the eighteen DAO classes used below; a missing
     * entry makes get return null, the clone call then throws NullPointerException, and no session
     * is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        // The base class keeps the database handle before any DAO is created, so the DAOs built
        // below can run statements through this session.
        super(db);

        // Cloning gives this session its own configuration, so the cache that initIdentityScope
        // creates belongs to this session alone; initializing the map's shared object instead
        // would let every session built from the same map share one cache.
        historyDataDaoConfig = daoConfigMap.get(HistoryDataDao.class).clone();
        historyDataDaoConfig.initIdentityScope(type);

        tempDaoConfig = daoConfigMap.get(TempDao.class).clone();
        tempDaoConfig.initIdentityScope(type);

        bindDeviceInfoDaoConfig = daoConfigMap.get(BindDeviceInfoDao.class).clone();
        bindDeviceInfoDaoConfig.initIdentityScope(type);

        bodyFatDataDaoConfig = daoConfigMap.get(BodyFatDataDao.class).clone();
        bodyFatDataDaoConfig.initIdentityScope(type);

        gpsDataDaoConfig = daoConfigMap.get(GpsDataDao.class).clone();
        gpsDataDaoConfig.initIdentityScope(type);

        healthDataDaoConfig = daoConfigMap.get(HealthDataDao.class).clone();
        healthDataDaoConfig.initIdentityScope(type);

        healthTabDaoConfig = daoConfigMap.get(HealthTabDao.class).clone();
        healthTabDaoConfig.initIdentityScope(type);

        heartDataDaoConfig = daoConfigMap.get(HeartDataDao.class).clone();
        heartDataDaoConfig.initIdentityScope(type);

        notifyDataDaoConfig = daoConfigMap.get(NotifyDataDao.class).clone();
        notifyDataDaoConfig.initIdentityScope(type);

        pathRecordDaoConfig = daoConfigMap.get(PathRecordDao.class).clone();
        pathRecordDaoConfig.initIdentityScope(type);

        sleepDataDaoConfig = daoConfigMap.get(SleepDataDao.class).clone();
        sleepDataDaoConfig.initIdentityScope(type);

        spo2DataDaoConfig = daoConfigMap.get(Spo2DataDao.class).clone();
        spo2DataDaoConfig.initIdentityScope(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);

        stepDetailDataDaoConfig = daoConfigMap.get(StepDetailDataDao.class).clone();
        stepDetailDataDaoConfig.initIdentityScope(type);

        temperatureHistoryDataDaoConfig = daoConfigMap.get(TemperatureHistoryDataDao.class).clone();
        temperatureHistoryDataDaoConfig.initIdentityScope(type);

        userAddressDaoConfig = daoConfigMap.get(UserAddressDao.class).clone();
        userAddressDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        hxUserDaoConfig = daoConfigMap.get(HxUserDao.class).clone();
        hxUserDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every configuration is cloned and its scope set, because
        // each DAO takes its configuration at construction. Passing this lets each DAO reach back
        // to the session that owns it.
        historyDataDao = new HistoryDataDao(historyDataDaoConfig, this);
        tempDao = new TempDao(tempDaoConfig, this);
        bindDeviceInfoDao = new BindDeviceInfoDao(bindDeviceInfoDaoConfig, this);
        bodyFatDataDao = new BodyFatDataDao(bodyFatDataDaoConfig, this);
        gpsDataDao = new GpsDataDao(gpsDataDaoConfig, this);
        healthDataDao = new HealthDataDao(healthDataDaoConfig, this);
        healthTabDao = new HealthTabDao(healthTabDaoConfig, this);
        heartDataDao = new HeartDataDao(heartDataDaoConfig, this);
        notifyDataDao = new NotifyDataDao(notifyDataDaoConfig, this);
        pathRecordDao = new PathRecordDao(pathRecordDaoConfig, this);
        sleepDataDao = new SleepDataDao(sleepDataDaoConfig, this);
        spo2DataDao = new Spo2DataDao(spo2DataDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        stepDetailDataDao = new StepDetailDataDao(stepDetailDataDaoConfig, this);
        temperatureHistoryDataDao = new TemperatureHistoryDataDao(temperatureHistoryDataDaoConfig, this);
        userAddressDao = new UserAddressDao(userAddressDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        hxUserDao = new HxUserDao(hxUserDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level calls such as
        // insert(entity) or load(Class, key) pick the DAO from the object's class; an entity type
        // left out of this list cannot be handled through those calls.
        registerDao(HistoryData.class, historyDataDao);
        registerDao(Temp.class, tempDao);
        registerDao(BindDeviceInfo.class, bindDeviceInfoDao);
        registerDao(BodyFatData.class, bodyFatDataDao);
        registerDao(GpsData.class, gpsDataDao);
        registerDao(HealthData.class, healthDataDao);
        registerDao(HealthTab.class, healthTabDao);
        registerDao(HeartData.class, heartDataDao);
        registerDao(NotifyData.class, notifyDataDao);
        registerDao(PathRecord.class, pathRecordDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(Spo2Data.class, spo2DataDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(StepDetailData.class, stepDetailDataDao);
        registerDao(TemperatureHistoryData.class, temperatureHistoryDataDao);
        registerDao(UserAddress.class, userAddressDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(HxUser.class, hxUserDao);
    }
    
    /**
     * Empties each per-session cache, so later loads build fresh objects from the database rows
     * instead of returning cached ones. Objects already handed out are left as they are, and no
     * database rows are touched.
     */
    public void clear() {
        historyDataDaoConfig.clearIdentityScope();
        tempDaoConfig.clearIdentityScope();
        bindDeviceInfoDaoConfig.clearIdentityScope();
        bodyFatDataDaoConfig.clearIdentityScope();
        gpsDataDaoConfig.clearIdentityScope();
        healthDataDaoConfig.clearIdentityScope();
        healthTabDaoConfig.clearIdentityScope();
        heartDataDaoConfig.clearIdentityScope();
        notifyDataDaoConfig.clearIdentityScope();
        pathRecordDaoConfig.clearIdentityScope();
        sleepDataDaoConfig.clearIdentityScope();
        spo2DataDaoConfig.clearIdentityScope();
        stepDataDaoConfig.clearIdentityScope();
        stepDetailDataDaoConfig.clearIdentityScope();
        temperatureHistoryDataDaoConfig.clearIdentityScope();
        userAddressDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        hxUserDaoConfig.clearIdentityScope();
    }

    /**
     * These getters only return the DAOs created in the constructor; no DAO is created lazily or
     * replaced later.
     */
    public HistoryDataDao getHistoryDataDao() {
        return historyDataDao;
    }

    public TempDao getTempDao() {
        return tempDao;
    }

    public BindDeviceInfoDao getBindDeviceInfoDao() {
        return bindDeviceInfoDao;
    }

    public BodyFatDataDao getBodyFatDataDao() {
        return bodyFatDataDao;
    }

    public GpsDataDao getGpsDataDao() {
        return gpsDataDao;
    }

    public HealthDataDao getHealthDataDao() {
        return healthDataDao;
    }

    public HealthTabDao getHealthTabDao() {
        return healthTabDao;
    }

    public HeartDataDao getHeartDataDao() {
        return heartDataDao;
    }

    public NotifyDataDao getNotifyDataDao() {
        return notifyDataDao;
    }

    public PathRecordDao getPathRecordDao() {
        return pathRecordDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public Spo2DataDao getSpo2DataDao() {
        return spo2DataDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public StepDetailDataDao getStepDetailDataDao() {
        return stepDetailDataDao;
    }

    public TemperatureHistoryDataDao getTemperatureHistoryDataDao() {
        return temperatureHistoryDataDao;
    }

    public UserAddressDao getUserAddressDao() {
        return userAddressDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public HxUserDao getHxUserDao() {
        return hxUserDao;
    }

}
