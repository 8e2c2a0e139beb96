/*
 * Wraps the greenDAO UserAddressDao from the shared DbManager session in static helpers that add,
 * list and delete UserAddress rows. Lookups filter on UserId together with a Type value of 0 or 1,
 * and the Type 1 lookup also matches an address.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.UserAddressDao;
import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserAddressDaoManager {

    /**
     * 将User插入数据库
     *
     * @param userAddress
     */
    public static void insertUser(UserAddress userAddress) {
        // insertOrReplace overwrites a row that has the same primary key instead of failing.
        DbManager.getInstance().getDaoSession().getUserAddressDao().insertOrReplace(userAddress);
    }

    public static void updateUserAdress(UserAddress userAddress) {
        // Uses plain insert, so unlike insertUser it does not replace a row whose key already
        // exists.
        DbManager.getInstance().getDaoSession().getUserAddressDao().insert(userAddress);
    }

    public static void insertListData(List<UserAddress> list) {
        // Stores the whole list in one transaction, replacing rows that share a key.
        DbManager.getInstance().getDaoSession().getUserAddressDao().insertOrReplaceInTx(list);
    }

    /**
     * 根据Uid获取User
     *
     * @return
     */
    public static List<UserAddress> getUserByUid(String userId) {
        List<UserAddress> userAddressList = new ArrayList<>();
        QueryBuilder qb = DbManager.getInstance().getDaoSession().getUserAddressDao().queryBuilder();
        // Returns only Type 0 rows. There is no empty check, so an empty userId is queried as
        // given.
        userAddressList = qb.where(UserAddressDao.Properties.UserId.eq(userId),
                UserAddressDao.Properties.Type.eq(0))
                .list();
        return userAddressList;
    }

    /**
     * 根据Uid获取User
     *
     * @return
     */
    public static List<UserAddress> getUserByUidfortype(String userId, String address) {
        List<UserAddress> userAddressList = new ArrayList<>();
        QueryBuilder qb = DbManager.getInstance().getDaoSession().getUserAddressDao().queryBuilder();
        // Returns Type 1 rows for this user and address, highest Id first.
        userAddressList = qb.where(UserAddressDao.Properties.UserId.eq(userId),
                UserAddressDao.Properties.Address.eq(address),
                UserAddressDao.Properties.Type.eq(1))
                .orderDesc(UserAddressDao.Properties.Id)
                .list();
        return userAddressList;
    }

    public static void deleteByUid(UserAddress userAddress) {
        // Deletes by the entity's primary key, not by user id.
        DbManager.getInstance().getDaoSession().getUserAddressDao().delete(userAddress);
    }

    /**
     * 删库
     */
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getUserAddressDao().deleteAll();
    }
}
