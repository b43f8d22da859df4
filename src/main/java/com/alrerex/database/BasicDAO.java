/*
 * Generic Room DAO contract shared by entity DAOs. Room generates the annotated insert, delete and
 * update methods. deleteAll, getAll and listByService carry no annotation, so extending DAOs
 * declare their queries.
 */
package com.alrerex.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;

@Dao
public interface BasicDAO<Entity> {

    /**
     * On a constraint conflict the insert throws. The returned ids follow the input order.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    List<Long> insertAll(Collection<Entity> entities);

    @Insert(onConflict = OnConflictStrategy.FAIL)
    long insert(Entity entity);

    @Insert(onConflict = OnConflictStrategy.FAIL)
    List<Long> insertAll(Entity... entities);


    @Delete
    void delete(Entity entity);

    /**
     * Returns the number of rows removed; entities with no matching row are not counted.
     */
    @Delete
    int delete(Collection<Entity> entities);

    int deleteAll();


    @Update
    int update(Entity entity);

    @Update
    void update(Collection<Entity> entities);


    Flowable<List<Entity>> getAll();

    Flowable<List<Entity>> listByService(int serviceId);
}
