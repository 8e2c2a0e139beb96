/*
 * Static helpers for PathRecord rows in the greenDAO session from DbManager. The queries filter by
 * user and look records up by MId, by an exact MDate, or by an MDate range made of whole days,
 * optionally narrowed to ExerciseMode 0 or 1. None of these methods reads an address from shared
 * preferences. Methods that check for an empty user id return an empty list or null instead of
 * querying.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.PathRecordDao;
import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class PathRecordDaoManager {

    /**
     * Plain insert, unlike the list overload. A row whose key, or user and date, already exists
     * fails instead of being replaced.
     */
    public static void insertPathRecord(PathRecord pathRecord) {
        DbManager.getInstance().getDaoSession().getPathRecordDao().insert(pathRecord);
    }

    public static void insertPathRecord(List<PathRecord> pathRecords) {
        // Writes the batch in one transaction and replaces rows whose keys match. Re-sending the
        // same records therefore succeeds, whereas the single insert above would fail.
        DbManager.getInstance().getDaoSession().getPathRecordDao().insertOrReplaceInTx(pathRecords);
    }

    public static PathRecord getPathRecord(String userId,Long mId) {
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao()
                .queryBuilder();
        qb.where(PathRecordDao.Properties.UserId.eq(userId),
                PathRecordDao.Properties.MId.eq(mId));
        // Returns null when nothing matches. unique() throws if more than one row has this user
        // and MId.
        PathRecord pathRecords=qb.unique();
        return pathRecords;

    }

    public static PathRecord getPathRecord(String userId,String date) {
        // An empty date returns null before any query. Otherwise MDate must equal the given string
        // exactly.
        if (TextUtils.isEmpty(date))return null;
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao()
                .queryBuilder();
        qb.where(PathRecordDao.Properties.UserId.eq(userId),
                PathRecordDao.Properties.MDate.eq(date));
        PathRecord pathRecords=qb.unique();
        return pathRecords;

    }

    public static List<PathRecord> getPathRecord(String userId,String startDate,String endtime) {
        List<PathRecord> list=new ArrayList<>();
        if(TextUtils.isEmpty(userId)){
            return list;
        }
        // MDate must fall between midnight of the start date and 23:59:00 of the end date,
        // inclusive. Results are sorted newest MDate first.
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder()
                .where(PathRecordDao.Properties.UserId.eq(userId),
                        PathRecordDao.Properties.MDate.between(startDate+" 00:00:00",endtime+" 23:59:00"));
        list = qb.orderDesc(PathRecordDao.Properties.MDate).list();
        return list;
    }

    public static List<PathRecord> getAllPathRecord(String userId) {
        List<PathRecord> list=new ArrayList<>();
        if(TextUtils.isEmpty(userId)){
            return list;
        }
        // Returns greenDAO's LazyList, sorted newest MDate first, which loads each entity when it
        // is accessed instead of loading all of them up front.
        list= DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder()
                .where(PathRecordDao.Properties.UserId.eq(userId)).orderDesc(PathRecordDao.Properties.MDate).listLazy();
        return list;
    }
    public static List<PathRecord> getAllPathRecordByMode(String userId) {
        List<PathRecord> list=new ArrayList<>();
        if(TextUtils.isEmpty(userId)){
            return list;
        }
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao()
                .queryBuilder();
        WhereCondition userIdCondition = PathRecordDao.Properties.UserId.eq(userId);
        WhereCondition exerciseModeCondition1 = PathRecordDao.Properties.ExerciseMode.eq(1);
        WhereCondition exerciseModeCondition2 = PathRecordDao.Properties.ExerciseMode.eq(0);

        // or() joins the two mode tests, and and() ties them to the user, giving user AND (mode 1
        // OR mode 0). The results are not sorted.
        WhereCondition exerciseModeCondition =  qb.or(exerciseModeCondition1,exerciseModeCondition2);
        list= qb.where(qb.and(userIdCondition,exerciseModeCondition)).list();
        return list;
    }

    public static List<PathRecord> getAllPathRecordByMode(String userId,int exerciseMode) {
        List<PathRecord> list=new ArrayList<>();
        if(TextUtils.isEmpty(userId)){
            return list;
        }
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao()
                .queryBuilder();
        WhereCondition userIdCondition = PathRecordDao.Properties.UserId.eq(userId);
        WhereCondition exerciseModeCondition = PathRecordDao.Properties.ExerciseMode.eq(exerciseMode);
        // Filters on a single mode, newest MDate first.
        list= qb.where(qb.and(userIdCondition,exerciseModeCondition)).orderDesc(PathRecordDao.Properties.MDate)
                .list();

        return list;
    }
    public static List<PathRecord> getAllPathRecordByModefortime(String userId, String startDate, String endtime) {
        List<PathRecord> list=new ArrayList<>();
        if(TextUtils.isEmpty(userId)){
            return list;
        }
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao()
                .queryBuilder();
        WhereCondition userIdCondition = PathRecordDao.Properties.UserId.eq(userId);
        WhereCondition methodConditionstarttime = PathRecordDao.Properties.MDate.between(startDate+" 00:00:00",endtime+" 23:59:00");
        WhereCondition exerciseModeCondition1 = PathRecordDao.Properties.ExerciseMode.eq(1);
        WhereCondition exerciseModeCondition2 = PathRecordDao.Properties.ExerciseMode.eq(0);

        WhereCondition exerciseModeCondition =  qb.or(exerciseModeCondition1,exerciseModeCondition2);

        // Applies the same mode filter together with the whole-day MDate range. No ordering is
        // set, so the rows come back unsorted.
        list= qb.where(qb.and(userIdCondition,methodConditionstarttime,exerciseModeCondition)).list();
        return list;
    }
    public static PathRecord getLastPathRecord(String userId) {
        QueryBuilder<PathRecord> qb = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        if(TextUtils.isEmpty(userId)){
            return null;
        }
        PathRecord mAllSportDatas=null;
        // This first query only checks whether the user has any record. The second query, sorted
        // newest MDate first, supplies the row. Both where() calls add the same user condition to
        // one builder, which leaves the result unchanged.
        List<PathRecord> list = qb.where(PathRecordDao.Properties.UserId.eq(userId)).list();
        if(list.size()!=0){
            mAllSportDatas = qb.where(PathRecordDao.Properties.UserId.eq(userId)).orderDesc(PathRecordDao.Properties.MDate).list().get(0);
        }
        return mAllSportDatas;
    }

    public static void deleteAll()
    {
        // Deletes the path records of every user.
        DbManager.getInstance().getDaoSession().getPathRecordDao().deleteAll();
    }
}
