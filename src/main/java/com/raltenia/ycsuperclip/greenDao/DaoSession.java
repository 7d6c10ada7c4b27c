/*
 * Gives TxtDataDao its own copy of the master's config with the requested identity scope. It then
 * registers that DAO so the session's generic entity calls for TxtData go to it.
 */
package com.raltenia.ycsuperclip.greenDao;

import com.raltenia.ycsuperclip.Enity.TxtData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over the app's one entity, TxtData, in the form greenDAO's generator gives it.
 */
public class DaoSession extends AbstractDaoSession {

    private final TxtDataDao txtDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps the scope set on the next line private to this session instead of changing
        // the master's shared config.
        DaoConfig txtDataDaoConfig = daoConfigMap.get(TxtDataDao.class).clone();
        txtDataDaoConfig.initIdentityScope(type);
        txtDataDao = new TxtDataDao(txtDataDaoConfig, this);
        registerDao(TxtData.class, txtDataDao);
    }

    public TxtDataDao getTxtDataDao() {
        return txtDataDao;
    }
}
