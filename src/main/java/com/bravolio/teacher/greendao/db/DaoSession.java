/*
 * Per-database session that builds the two greenDAO DAOs and registers each under its entity
 * class. The constructor clones each shared DaoConfig from the map, so the identity-scope caches
 * belong to this session only, then creates each DAO against its clone. clear empties those caches
 * for both tables.
 */
package com.bravolio.teacher.greendao.db;

import com.bravolio.teacher.greendao.bean.TeacherFriendsList;
import com.bravolio.teacher.greendao.bean.TeacherMapClassListInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig teacherFriendsListDaoConfig;
    private final DaoConfig teacherMapClassListInfoDaoConfig;

    private final TeacherFriendsListDao teacherFriendsListDao;
    private final TeacherMapClassListInfoDao teacherMapClassListInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold entries for both DAO classes; a missing entry makes get return null
        // and the clone call throw.
        teacherFriendsListDaoConfig = daoConfigMap.get(TeacherFriendsListDao.class).clone();
        teacherFriendsListDaoConfig.initIdentityScope(type);

        teacherMapClassListInfoDaoConfig = daoConfigMap.get(TeacherMapClassListInfoDao.class).clone();
        teacherMapClassListInfoDaoConfig.initIdentityScope(type);

        // The DAOs receive the cloned configs, so they share the caches that clear later empties.
        teacherFriendsListDao = new TeacherFriendsListDao(teacherFriendsListDaoConfig, this);
        teacherMapClassListInfoDao = new TeacherMapClassListInfoDao(teacherMapClassListInfoDaoConfig, this);

        registerDao(TeacherFriendsList.class, teacherFriendsListDao);
        registerDao(TeacherMapClassListInfo.class, teacherMapClassListInfoDao);
    }
    
    /**
     * Drops cached entity instances only; database rows are untouched.
     */
    public void clear() {
        teacherFriendsListDaoConfig.clearIdentityScope();
        teacherMapClassListInfoDaoConfig.clearIdentityScope();
    }

    public TeacherFriendsListDao getTeacherFriendsListDao() {
        return teacherFriendsListDao;
    }

    public TeacherMapClassListInfoDao getTeacherMapClassListInfoDao() {
        return teacherMapClassListInfoDao;
    }

}
