package app.dao;

import androidx.room.RoomDatabase;

import app.model.Gallery;

import java.util.concurrent.Callable;

public final class DeleteChildCallable implements Callable {
   public final GalleryDao dao;
   public final Gallery.Item entity;

   public DeleteChildCallable(GalleryDao dao, Gallery.Item entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      GalleryDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         int count = dao.deleteAdapter.f(entity);
         database.l();
         return count;
      } finally {
         database.i();
      }
   }
}
