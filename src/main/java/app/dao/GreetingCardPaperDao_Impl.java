/*
 * Maps GreetingCardPaper entities to and from one SQLite table through Room: the three adapters
 * built in the constructor bind an entity into 17 columns (id, name, sorting, two timestamps, and
 * three embedded pictures flattened into four prefixed columns each), and readPaper rebuilds an
 * entity from a cursor row. The suspend methods wrap package callables that read this DAO's
 * database and adapters, running them through CoroutinesRoom.execute or
 * RoomDatabaseKt.withTransaction, while the Flow methods re-query whenever the GreetingCardPaper
 * table changes. The adapters are final fields set once in the constructor, so they exist before
 * any of these methods can run.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.GreetingCardPaper;
import app.model.PaperPicture;

import com.wellevex.pokamax.data.PaperId;

import java.time.Instant;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GreetingCardPaperDao_Impl extends GreetingCardPaperDao {
	public final TypeConverters converters;
	/**
	 * Database that every callable and flow of this DAO runs against; package callables such as
	 * InsertCallable read this field directly to open their own transactions.
	 */
	public final RoomDatabase database;
	/**
	 * Writes with INSERT OR IGNORE, so a row that would break a constraint, such as an existing
	 * key, is skipped instead of aborting the statement; InsertCallable reads this field.
	 */
	public final EntityInsertionAdapter insertAdapter;
	/**
	 * Matches rows on id alone; no other field of the passed entity is bound.
	 */
	public final EntityDeletionOrUpdateAdapter deleteAdapter;
	/**
	 * Rewrites all 17 columns of the row whose id equals the entity's id.
	 */
	public final EntityDeletionOrUpdateAdapter updateAdapter;

	public GreetingCardPaperDao_Impl(RoomDatabase db) {
		super("GreetingCardPaper", db);
		this.converters = new TypeConverters();
		this.database = db;
		this.insertAdapter = new EntityInsertionAdapter(db){

			@Override
			public final String createQuery() {
				// Placeholders 1 to 17 follow this column list, and bind must fill them index for
				// index: 1 to 5 are the scalar fields, then each picture takes four slots, inner
				// picture 6 to 9, lid 10 to 13, back 14 to 17.
				return "INSERT OR IGNORE INTO `GreetingCardPaper` (`id`,`name`,`sorting`,`createdAt`,`updatedAt`,`inner_picture_createdAt`,`inner_picture_updatedAt`,`inner_picture_thumbUrl`,`inner_picture_imageUrl`,`inner_picture_lid_createdAt`,`inner_picture_lid_updatedAt`,`inner_picture_lid_thumbUrl`,`inner_picture_lid_imageUrl`,`back_picture_createdAt`,`back_picture_updatedAt`,`back_picture_thumbUrl`,`back_picture_imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public final void bind(SupportSQLiteStatement stmt, Object value) {
				GreetingCardPaper entity = (GreetingCardPaper) value;
				// The id goes through the converter to an Integer; a null result binds SQL NULL
				// instead of a number.
				Integer id = TypeConverters.toInt(entity.id);
				if(id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, id.intValue());
				}

				String name = entity.name;
				if(name == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, name);
				}

				// sorting is a primitive int, so it is bound unconditionally and is never written
				// as NULL.
				stmt.bindLong(3, entity.sorting);
				// Instants are stored as the Long that instantToLong returns; a null result
				// becomes NULL.
				Long createdAt = TypeConverters.instantToLong(entity.createdAt);
				if(createdAt == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, createdAt);
				}

				Long updatedAt = TypeConverters.instantToLong(entity.updatedAt);
				if(updatedAt == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, updatedAt);
				}

				// A null picture writes NULL into all four of its slots, while a present one binds
				// each field on its own, so a picture whose four fields are all null is stored
				// exactly like a missing picture and reads back as null.
				PaperPicture picture = entity.innerPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.bindNull(6);
					} else {
						stmt.bindLong(6, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.bindNull(7);
					} else {
						stmt.bindLong(7, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.bindNull(8);
					} else {
						stmt.bindString(8, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.bindNull(9);
					} else {
						stmt.bindString(9, imageUrl);
					}
				} else {
					stmt.bindNull(6);
					stmt.bindNull(7);
					stmt.bindNull(8);
					stmt.bindNull(9);
				}

				// The same variable is reused for the lid picture, slots 10 to 13, with the same
				// null rules.
				picture = entity.innerPictureLid;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.bindNull(10);
					} else {
						stmt.bindLong(10, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.bindNull(11);
					} else {
						stmt.bindLong(11, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.bindNull(12);
					} else {
						stmt.bindString(12, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.bindNull(13);
					} else {
						stmt.bindString(13, imageUrl);
					}
				} else {
					stmt.bindNull(10);
					stmt.bindNull(11);
					stmt.bindNull(12);
					stmt.bindNull(13);
				}

				// Back picture, slots 14 to 17, bound the same way.
				picture = entity.backPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.bindNull(14);
					} else {
						stmt.bindLong(14, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.bindNull(15);
					} else {
						stmt.bindLong(15, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.bindNull(16);
					} else {
						stmt.bindString(16, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.bindNull(17);
					} else {
						stmt.bindString(17, imageUrl);
					}
				} else {
					stmt.bindNull(14);
					stmt.bindNull(15);
					stmt.bindNull(16);
					stmt.bindNull(17);
				}

			}
		};
		this.deleteAdapter = new EntityDeletionOrUpdateAdapter(db){

			@Override
			public final String createQuery() {
				// A null id binds NULL, and `id = NULL` matches no row in SQL, so such an entity
				// deletes nothing.
				return "DELETE FROM `GreetingCardPaper` WHERE `id` = ?";
			}

			@Override
			public final void bind(SupportSQLiteStatement stmt, Object value) {
				GreetingCardPaper entity = (GreetingCardPaper) value;
				Integer id = TypeConverters.toInt(entity.id);
				if(id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, id.intValue());
				}

			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter(db){

			@Override
			public final String createQuery() {
				// Eighteen placeholders: 1 to 17 set the columns in the same order as the insert,
				// and 18 is the WHERE id; OR IGNORE skips a row whose new values break a
				// constraint instead of failing the statement.
				return "UPDATE OR IGNORE `GreetingCardPaper` SET `id` = ?,`name` = ?,`sorting` = ?,`createdAt` = ?,`updatedAt` = ?,`inner_picture_createdAt` = ?,`inner_picture_updatedAt` = ?,`inner_picture_thumbUrl` = ?,`inner_picture_imageUrl` = ?,`inner_picture_lid_createdAt` = ?,`inner_picture_lid_updatedAt` = ?,`inner_picture_lid_thumbUrl` = ?,`inner_picture_lid_imageUrl` = ?,`back_picture_createdAt` = ?,`back_picture_updatedAt` = ?,`back_picture_thumbUrl` = ?,`back_picture_imageUrl` = ? WHERE `id` = ?";
			}

			@Override
			public final void bind(SupportSQLiteStatement stmt, Object value) {
				GreetingCardPaper entity = (GreetingCardPaper) value;
				// Slot 1 receives the same converted id that slot 18 matches on, so the id column
				// is rewritten with its own value and a row cannot be moved to a new id through
				// this adapter.
				Integer id = TypeConverters.toInt(entity.id);
				if(id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindLong(1, id.intValue());
				}

				String name = entity.name;
				if(name == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, name);
				}

				stmt.bindLong(3, entity.sorting);
				Long createdAt = TypeConverters.instantToLong(entity.createdAt);
				if(createdAt == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, createdAt);
				}

				Long updatedAt = TypeConverters.instantToLong(entity.updatedAt);
				if(updatedAt == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, updatedAt);
				}

				PaperPicture picture = entity.innerPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.bindNull(6);
					} else {
						stmt.bindLong(6, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.bindNull(7);
					} else {
						stmt.bindLong(7, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.bindNull(8);
					} else {
						stmt.bindString(8, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.bindNull(9);
					} else {
						stmt.bindString(9, imageUrl);
					}
				} else {
					stmt.bindNull(6);
					stmt.bindNull(7);
					stmt.bindNull(8);
					stmt.bindNull(9);
				}

				picture = entity.innerPictureLid;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.bindNull(10);
					} else {
						stmt.bindLong(10, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.bindNull(11);
					} else {
						stmt.bindLong(11, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.bindNull(12);
					} else {
						stmt.bindString(12, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.bindNull(13);
					} else {
						stmt.bindString(13, imageUrl);
					}
				} else {
					stmt.bindNull(10);
					stmt.bindNull(11);
					stmt.bindNull(12);
					stmt.bindNull(13);
				}

				picture = entity.backPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.bindNull(14);
					} else {
						stmt.bindLong(14, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.bindNull(15);
					} else {
						stmt.bindLong(15, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.bindNull(16);
					} else {
						stmt.bindString(16, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.bindNull(17);
					} else {
						stmt.bindString(17, imageUrl);
					}
				} else {
					stmt.bindNull(14);
					stmt.bindNull(15);
					stmt.bindNull(16);
					stmt.bindNull(17);
				}

				// The id is converted again for the WHERE clause; if it is null the clause matches
				// no row and the update changes nothing.
				Integer whereId = TypeConverters.toInt(entity.id);
				if(whereId == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindLong(18, whereId.intValue());
				}

			}
		};
	}

	/**
	 * Builds one GreetingCardPaper from the cursor's current row, so the caller must have moved
	 * the cursor onto a row first. Columns are found by name rather than position, which is why a
	 * projection in any order works, such as observeSorted's, which lists the picture columns
	 * before id.
	 */
	public static GreetingCardPaper readPaper(GreetingCardPaperDao_Impl dao, Cursor cursor) {
		// getColumnIndex yields -1 for a column the query did not select; each field then falls
		// back to null, or 0 for sorting, instead of failing.
		int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
		int nameCol = CursorUtil.getColumnIndex(cursor, "name");
		int sortingCol = CursorUtil.getColumnIndex(cursor, "sorting");
		int createdAtCol = CursorUtil.getColumnIndex(cursor, "createdAt");
		int updatedAtCol = CursorUtil.getColumnIndex(cursor, "updatedAt");
		int innerPictureGroupOffset = CursorUtil.getColumnIndex(cursor, "inner_picture_createdAt");
		int innerUpdatedAtCol = CursorUtil.getColumnIndex(cursor, "inner_picture_updatedAt");
		int innerThumbUrlCol = CursorUtil.getColumnIndex(cursor, "inner_picture_thumbUrl");
		int innerImageUrlCol = CursorUtil.getColumnIndex(cursor, "inner_picture_imageUrl");
		int lidCreatedAtCol = CursorUtil.getColumnIndex(cursor, "inner_picture_lid_createdAt");
		int lidUpdatedAtCol = CursorUtil.getColumnIndex(cursor, "inner_picture_lid_updatedAt");
		int lidThumbUrlCol = CursorUtil.getColumnIndex(cursor, "inner_picture_lid_thumbUrl");
		int lidImageUrlCol = CursorUtil.getColumnIndex(cursor, "inner_picture_lid_imageUrl");
		int backCreatedAtCol = CursorUtil.getColumnIndex(cursor, "back_picture_createdAt");
		int backUpdatedAtCol = CursorUtil.getColumnIndex(cursor, "back_picture_updatedAt");
		int backThumbUrlCol = CursorUtil.getColumnIndex(cursor, "back_picture_thumbUrl");
		int backImageUrlCol = CursorUtil.getColumnIndex(cursor, "back_picture_imageUrl");
		PaperId id;
		if(columnIndex == -1) {
			id = null;
		} else {
			Integer rawId;
			// NULL is tested before getInt so that a NULL id reaches toPaperId as null rather than
			// as a number.
			if(cursor.isNull(columnIndex)) {
				rawId = null;
			} else {
				rawId = cursor.getInt(columnIndex);
			}

			id = TypeConverters.toPaperId(rawId);
		}

		String name;
		if(nameCol == -1) {
			name = null;
		} else if(cursor.isNull(nameCol)) {
			name = null;
		} else {
			name = cursor.getString(nameCol);
		}

		int sorting;
		// An absent sorting column yields 0; a present one is read with getInt without a NULL
		// test.
		if(sortingCol == -1) {
			sorting = 0;
		} else {
			sorting = cursor.getInt(sortingCol);
		}

		Instant createdAt;
		if(createdAtCol == -1) {
			createdAt = null;
		} else {
			// A NULL timestamp becomes a null Long before longToInstant converts it.
			Long millis = cursor.isNull(createdAtCol) ? null : cursor.getLong(createdAtCol);
			createdAt = TypeConverters.longToInstant(millis);
		}

		Instant updatedAt;
		if(updatedAtCol == -1) {
			updatedAt = null;
		} else {
			Long millis = cursor.isNull(updatedAtCol) ? null : cursor.getLong(updatedAtCol);
			updatedAt = TypeConverters.longToInstant(millis);
		}

		// An embedded picture is only built when at least one of its columns is present and not null
		PaperPicture innerPicture;
		// Example: if only inner_picture_thumbUrl holds "t", the third test passes and the result
		// is PaperPicture(null, null, "t", null); if all four columns are NULL or absent,
		// innerPicture stays null, matching how bind writes a null picture.
		if(innerPictureGroupOffset != -1 && !cursor.isNull(innerPictureGroupOffset) || innerUpdatedAtCol != -1 && !cursor
				.isNull(innerUpdatedAtCol) || innerThumbUrlCol != -1 && !cursor.isNull(innerThumbUrlCol)
				|| innerImageUrlCol != -1 && !cursor.isNull(innerImageUrlCol)) {
			Instant createdAt1;
			if(innerPictureGroupOffset == -1) {
				createdAt1 = null;
			} else {
				Long millis = cursor.isNull(innerPictureGroupOffset) ? null : cursor.getLong(innerPictureGroupOffset);
				createdAt1 = TypeConverters.longToInstant(millis);
			}

			Instant updatedAt1;
			if(innerUpdatedAtCol == -1) {
				updatedAt1 = null;
			} else {
				Long millis = cursor.isNull(innerUpdatedAtCol) ? null : cursor.getLong(innerUpdatedAtCol);
				updatedAt1 = TypeConverters.longToInstant(millis);
			}

			String thumbUrl1;
			if(innerThumbUrlCol == -1) {
				thumbUrl1 = null;
			} else if(cursor.isNull(innerThumbUrlCol)) {
				thumbUrl1 = null;
			} else {
				thumbUrl1 = cursor.getString(innerThumbUrlCol);
			}

			String imageUrl1;
			if(innerImageUrlCol == -1) {
				imageUrl1 = null;
			} else if(cursor.isNull(innerImageUrlCol)) {
				imageUrl1 = null;
			} else {
				imageUrl1 = cursor.getString(innerImageUrlCol);
			}

			innerPicture = new PaperPicture(createdAt1, updatedAt1, thumbUrl1, imageUrl1);
		} else {
			innerPicture = null;
		}

		PaperPicture innerPictureLid;
		// The same rule applies to the four lid columns.
		if(lidCreatedAtCol != -1 && !cursor.isNull(lidCreatedAtCol) || lidUpdatedAtCol != -1 && !cursor
				.isNull(lidUpdatedAtCol) || lidThumbUrlCol != -1 && !cursor.isNull(lidThumbUrlCol)
				|| lidImageUrlCol != -1 && !cursor.isNull(lidImageUrlCol)) {
			Instant createdAt2;
			if(lidCreatedAtCol == -1) {
				createdAt2 = null;
			} else {
				Long millis = cursor.isNull(lidCreatedAtCol) ? null : cursor.getLong(lidCreatedAtCol);
				createdAt2 = TypeConverters.longToInstant(millis);
			}

			Instant updatedAt2;
			if(lidUpdatedAtCol == -1) {
				updatedAt2 = null;
			} else {
				Long millis = cursor.isNull(lidUpdatedAtCol) ? null : cursor.getLong(lidUpdatedAtCol);
				updatedAt2 = TypeConverters.longToInstant(millis);
			}

			String thumbUrl2;
			if(lidThumbUrlCol == -1) {
				thumbUrl2 = null;
			} else if(cursor.isNull(lidThumbUrlCol)) {
				thumbUrl2 = null;
			} else {
				thumbUrl2 = cursor.getString(lidThumbUrlCol);
			}

			String imageUrl2;
			if(lidImageUrlCol == -1) {
				imageUrl2 = null;
			} else if(cursor.isNull(lidImageUrlCol)) {
				imageUrl2 = null;
			} else {
				imageUrl2 = cursor.getString(lidImageUrlCol);
			}

			innerPictureLid = new PaperPicture(createdAt2, updatedAt2, thumbUrl2, imageUrl2);
		} else {
			innerPictureLid = null;
		}

		PaperPicture backPicture;
		// The same rule applies to the four back columns.
		if(backCreatedAtCol != -1 && !cursor.isNull(backCreatedAtCol) || backUpdatedAtCol != -1 && !cursor
				.isNull(backUpdatedAtCol) || backThumbUrlCol != -1 && !cursor.isNull(backThumbUrlCol)
				|| backImageUrlCol != -1 && !cursor.isNull(backImageUrlCol)) {
			Instant createdAt3;
			if(backCreatedAtCol == -1) {
				createdAt3 = null;
			} else {
				Long millis = cursor.isNull(backCreatedAtCol) ? null : cursor.getLong(backCreatedAtCol);
				createdAt3 = TypeConverters.longToInstant(millis);
			}

			Instant updatedAt3;
			if(backUpdatedAtCol == -1) {
				updatedAt3 = null;
			} else {
				Long millis = cursor.isNull(backUpdatedAtCol) ? null : cursor.getLong(backUpdatedAtCol);
				updatedAt3 = TypeConverters.longToInstant(millis);
			}

			String thumbUrl3;
			if(backThumbUrlCol == -1) {
				thumbUrl3 = null;
			} else if(cursor.isNull(backThumbUrlCol)) {
				thumbUrl3 = null;
			} else {
				thumbUrl3 = cursor.getString(backThumbUrlCol);
			}

			String imageUrl3;
			if(backImageUrlCol == -1) {
				imageUrl3 = null;
			} else if(cursor.isNull(backImageUrlCol)) {
				imageUrl3 = null;
			} else {
				imageUrl3 = cursor.getString(backImageUrlCol);
			}

			backPicture = new PaperPicture(createdAt3, updatedAt3, thumbUrl3, imageUrl3);
		} else {
			backPicture = null;
		}

		// The constructor takes its arguments in a different order from the columns: id, the three
		// pictures, then name, sorting and the two timestamps.
		return new GreetingCardPaper(id, innerPicture, innerPictureLid, backPicture, name, sorting, createdAt, updatedAt);
	}

	@Override
	public final Object delete(GreetingCardPaper value, Continuation continuation) {
		GreetingCardPaper greetingCardPaper = (GreetingCardPaper) value;
		// Runs DeleteCountCallable2 for this entity through CoroutinesRoom.execute with
		// inTransaction true; the suspend result is whatever that callable returns.
		return CoroutinesRoom.execute(this.database, true, new DeleteCountCallable2(this, greetingCardPaper), continuation);
	}

	@Override
	public final Object insert(GreetingCardPaper value, Continuation continuation) {
		GreetingCardPaper greetingCardPaper = (GreetingCardPaper) value;
		// Resumes with the Long that InsertCallable gets from insertAdapter; because the insert
		// uses OR IGNORE, a conflicting row is skipped rather than raising an error.
		return CoroutinesRoom.execute(this.database, true, new InsertCallable(this, greetingCardPaper), continuation);
	}

	@Override
	public final Object insertList(List items, Continuation continuation) {
		// The list is handed unchanged to InsertAllIdsCallable2 and run with inTransaction true.
		return CoroutinesRoom.execute(this.database, true, new InsertAllIdsCallable2(this, items), continuation);
	}

	@Override
	public final Object queryList(SimpleSQLiteQuery sqlQuery, Continuation continuation) {
		// A fresh CancellationSignal per call lets CoroutinesRoom cancel the running query when
		// the calling coroutine is cancelled; inTransaction is false because this path only reads.
		CancellationSignal cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(this.database, false, cancellationSignal, new PaperListQueryCallable(this, sqlQuery), continuation);
	}

	@Override
	public final Flow observeList(SimpleSQLiteQuery sqlQuery) {
		// createFlow watches only the GreetingCardPaper table and reruns QueryDraftListCallable
		// after each write to it, so a raw query that also reads other tables is not re-run when
		// only those tables change.
		return CoroutinesRoom.createFlow(this.database, false, new String[]{"GreetingCardPaper"}, new QueryDraftListCallable(this, sqlQuery));
	}

	@Override
	public final Object insertNew(List entities, Continuation continuation) {
		// withTransaction runs the SuspendDispatcher2 block inside one Room transaction, so its
		// writes are committed together or rolled back together.
		return RoomDatabaseKt.withTransaction(this.database, new SuspendDispatcher2(this, entities, 2), continuation);
	}

	@Override
	public final Object queryOne(SimpleSQLiteQuery sqlQuery, Continuation continuation) {
		CancellationSignal cancellationSignal = new CancellationSignal();
		// Same read path as queryList, with a fresh CancellationSignal, but results go through
		// FirstPaperQueryCallable.
		return CoroutinesRoom.execute(this.database, false, cancellationSignal, new FirstPaperQueryCallable(this, sqlQuery), continuation);
	}

	@Override
	public final Flow observeOne(SimpleSQLiteQuery sqlQuery) {
		// Emits again through FirstJoinedQuery whenever the GreetingCardPaper table is written.
		return CoroutinesRoom.createFlow(this.database, false, new String[]{"GreetingCardPaper"}, new FirstJoinedQuery(this, sqlQuery));
	}

	@Override
	public final Object update(GreetingCardPaper value, Continuation continuation) {
		GreetingCardPaper greetingCardPaper = (GreetingCardPaper) value;
		// Runs DeleteCountCallable3 for this entity with inTransaction true and resumes with its
		// result.
		return CoroutinesRoom.execute(this.database, true, new DeleteCountCallable3(this, greetingCardPaper), continuation);
	}

	@Override
	public final Object updateList(List items, Continuation continuation) {
		// The list goes unchanged to CountCallable and runs with inTransaction true.
		return CoroutinesRoom.execute(this.database, true, new CountCallable(this, items), continuation);
	}

	@Override
	public final Object updateAll(List entities, Continuation continuation) {
		// The SwitchFunction block runs inside one Room transaction, so a failure part way through
		// rolls back every change it made.
		return RoomDatabaseKt.withTransaction(this.database, new SwitchFunction(this, entities, 1), continuation);
	}

	@Override
	public final Flow observeSorted() {
		// Selects every column the adapters write, ordered by sorting ascending; acquire is given
		// 0 because the SQL has no placeholders to bind.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `inner_picture_createdAt`, `inner_picture_updatedAt`, `inner_picture_thumbUrl`, `inner_picture_imageUrl`, `inner_picture_lid_createdAt`, `inner_picture_lid_updatedAt`, `inner_picture_lid_thumbUrl`, `inner_picture_lid_imageUrl`, `back_picture_createdAt`, `back_picture_updatedAt`, `back_picture_thumbUrl`, `back_picture_imageUrl`, `GreetingCardPaper`.`id` AS `id`, `GreetingCardPaper`.`name` AS `name`, `GreetingCardPaper`.`sorting` AS `sorting`, `GreetingCardPaper`.`createdAt` AS `createdAt`, `GreetingCardPaper`.`updatedAt` AS `updatedAt` FROM GreetingCardPaper ORDER BY sorting ASC", 0);
		// Unlike observeList and observeOne, this flow is created with inTransaction true, so each
		// re-query runs inside a transaction; it re-emits whenever GreetingCardPaper changes.
		return CoroutinesRoom.createFlow(this.database, true, new String[]{"GreetingCardPaper"}, new JoinedOrdersQuery(this, query));
	}

}
