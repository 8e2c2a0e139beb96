/*
 * Static wrappers over the NotifyData DAO from the shared DbManager session, used to save, update
 * and look up reminder rows. getNotifyData(long) creates and stores a blank row the first time an
 * id is requested, so later updates on that id find a row to change.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.NotifyDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NotifyDataDaoManager {
    public static void insertNotifyData(NotifyData notifyData) {
        DbManager.getInstance().getDaoSession().getNotifyDataDao().insertOrReplace(notifyData);
    }

    public static void updateNotifyData(NotifyData reminder) {
        DbManager.getInstance().getDaoSession().getNotifyDataDao().update(reminder);
    }

    /**
     * Works as get-or-create and never returns null. If the id is missing, a new row holding only
     * that id is inserted and then returned.
     */
    public static NotifyData getNotifyData(long id) {
        QueryBuilder<NotifyData> qb = DbManager.getInstance().getDaoSession().getNotifyDataDao()
                .queryBuilder();
        qb.where(NotifyDataDao.Properties.Id.eq(id)
       );
        NotifyData notifyData=qb.unique();
        if (notifyData==null){
            notifyData=new NotifyData();
            notifyData.setId(id);
           insertNotifyData(notifyData);
        }

        return notifyData;

    }
    public static NotifyData getNotifyDataByUid(String uid) {
        QueryBuilder<NotifyData> qb = DbManager.getInstance().getDaoSession().getNotifyDataDao()
                .queryBuilder();
        qb.where(NotifyDataDao.Properties.Name.eq(uid)
    );

        // Returns null when no row's Name matches. unique() throws when more than one row matches.
        return qb.unique();

    }
    public static List<NotifyData> getNotifyData() {
        return DbManager.getInstance().getDaoSession().getNotifyDataDao().queryBuilder().list();
    }
}
