package app.dao;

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

public final class PaperDao extends EntityDaoBase {
	public final TypeConverters converters;
	public final a2.r_2 database;
	public final a2.i_2 insertAdapter;
	public final a2.i_2 deleteAdapter;
	public final a2.i_2 updateAdapter;

	public PaperDao(a2.r_2 db) {
		super("GreetingCardPaper", db);
		this.converters = new TypeConverters();
		this.database = db;
		this.insertAdapter = new a2.i_2(db, 1){

			@Override
			public final String c() {
				return "INSERT OR IGNORE INTO `GreetingCardPaper` (`id`,`name`,`sorting`,`createdAt`,`updatedAt`,`inner_picture_createdAt`,`inner_picture_updatedAt`,`inner_picture_thumbUrl`,`inner_picture_imageUrl`,`inner_picture_lid_createdAt`,`inner_picture_lid_updatedAt`,`inner_picture_lid_thumbUrl`,`inner_picture_lid_imageUrl`,`back_picture_createdAt`,`back_picture_updatedAt`,`back_picture_thumbUrl`,`back_picture_imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public final void e(g2.f_2 stmt, Object value) {
				GreetingCardPaper entity = (GreetingCardPaper) value;
				Integer id = TypeConverters.paperIdToInt(entity.id);
				if(id == null) {
					stmt.H(1);
				} else {
					stmt.i0(1, id.intValue());
				}

				String name = entity.name;
				if(name == null) {
					stmt.H(2);
				} else {
					stmt.u(2, name);
				}

				stmt.i0(3, entity.sorting);
				Long createdAt = TypeConverters.instantToLong(entity.createdAt);
				if(createdAt == null) {
					stmt.H(4);
				} else {
					stmt.i0(4, createdAt);
				}

				Long updatedAt = TypeConverters.instantToLong(entity.updatedAt);
				if(updatedAt == null) {
					stmt.H(5);
				} else {
					stmt.i0(5, updatedAt);
				}

				PaperPicture picture = entity.innerPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.H(6);
					} else {
						stmt.i0(6, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.H(7);
					} else {
						stmt.i0(7, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.H(8);
					} else {
						stmt.u(8, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.H(9);
					} else {
						stmt.u(9, imageUrl);
					}
				} else {
					stmt.H(6);
					stmt.H(7);
					stmt.H(8);
					stmt.H(9);
				}

				picture = entity.innerPictureLid;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.H(10);
					} else {
						stmt.i0(10, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.H(11);
					} else {
						stmt.i0(11, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.H(12);
					} else {
						stmt.u(12, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.H(13);
					} else {
						stmt.u(13, imageUrl);
					}
				} else {
					stmt.H(10);
					stmt.H(11);
					stmt.H(12);
					stmt.H(13);
				}

				picture = entity.backPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.H(14);
					} else {
						stmt.i0(14, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.H(15);
					} else {
						stmt.i0(15, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.H(16);
					} else {
						stmt.u(16, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.H(17);
					} else {
						stmt.u(17, imageUrl);
					}
				} else {
					stmt.H(14);
					stmt.H(15);
					stmt.H(16);
					stmt.H(17);
				}

			}
		};
		this.deleteAdapter = new a2.i_2(db, 0){

			@Override
			public final String c() {
				return "DELETE FROM `GreetingCardPaper` WHERE `id` = ?";
			}

			@Override
			public final void e(g2.f_2 stmt, Object value) {
				GreetingCardPaper entity = (GreetingCardPaper) value;
				Integer id = TypeConverters.paperIdToInt(entity.id);
				if(id == null) {
					stmt.H(1);
				} else {
					stmt.i0(1, id.intValue());
				}

			}
		};
		this.updateAdapter = new a2.i_2(db, 0){

			@Override
			public final String c() {
				return "UPDATE OR IGNORE `GreetingCardPaper` SET `id` = ?,`name` = ?,`sorting` = ?,`createdAt` = ?,`updatedAt` = ?,`inner_picture_createdAt` = ?,`inner_picture_updatedAt` = ?,`inner_picture_thumbUrl` = ?,`inner_picture_imageUrl` = ?,`inner_picture_lid_createdAt` = ?,`inner_picture_lid_updatedAt` = ?,`inner_picture_lid_thumbUrl` = ?,`inner_picture_lid_imageUrl` = ?,`back_picture_createdAt` = ?,`back_picture_updatedAt` = ?,`back_picture_thumbUrl` = ?,`back_picture_imageUrl` = ? WHERE `id` = ?";
			}

			@Override
			public final void e(g2.f_2 stmt, Object value) {
				GreetingCardPaper entity = (GreetingCardPaper) value;
				Integer id = TypeConverters.paperIdToInt(entity.id);
				if(id == null) {
					stmt.H(1);
				} else {
					stmt.i0(1, id.intValue());
				}

				String name = entity.name;
				if(name == null) {
					stmt.H(2);
				} else {
					stmt.u(2, name);
				}

				stmt.i0(3, entity.sorting);
				Long createdAt = TypeConverters.instantToLong(entity.createdAt);
				if(createdAt == null) {
					stmt.H(4);
				} else {
					stmt.i0(4, createdAt);
				}

				Long updatedAt = TypeConverters.instantToLong(entity.updatedAt);
				if(updatedAt == null) {
					stmt.H(5);
				} else {
					stmt.i0(5, updatedAt);
				}

				PaperPicture picture = entity.innerPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.H(6);
					} else {
						stmt.i0(6, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.H(7);
					} else {
						stmt.i0(7, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.H(8);
					} else {
						stmt.u(8, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.H(9);
					} else {
						stmt.u(9, imageUrl);
					}
				} else {
					stmt.H(6);
					stmt.H(7);
					stmt.H(8);
					stmt.H(9);
				}

				picture = entity.innerPictureLid;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.H(10);
					} else {
						stmt.i0(10, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.H(11);
					} else {
						stmt.i0(11, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.H(12);
					} else {
						stmt.u(12, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.H(13);
					} else {
						stmt.u(13, imageUrl);
					}
				} else {
					stmt.H(10);
					stmt.H(11);
					stmt.H(12);
					stmt.H(13);
				}

				picture = entity.backPicture;
				if(picture != null) {
					Long pictureCreatedAt = TypeConverters.instantToLong(picture.createdAt);
					if(pictureCreatedAt == null) {
						stmt.H(14);
					} else {
						stmt.i0(14, pictureCreatedAt);
					}

					Long pictureUpdatedAt = TypeConverters.instantToLong(picture.updatedAt);
					if(pictureUpdatedAt == null) {
						stmt.H(15);
					} else {
						stmt.i0(15, pictureUpdatedAt);
					}

					String thumbUrl = picture.thumbUrl;
					if(thumbUrl == null) {
						stmt.H(16);
					} else {
						stmt.u(16, thumbUrl);
					}

					String imageUrl = picture.imageUrl;
					if(imageUrl == null) {
						stmt.H(17);
					} else {
						stmt.u(17, imageUrl);
					}
				} else {
					stmt.H(14);
					stmt.H(15);
					stmt.H(16);
					stmt.H(17);
				}

				Integer whereId = TypeConverters.paperIdToInt(entity.id);
				if(whereId == null) {
					stmt.H(18);
				} else {
					stmt.i0(18, whereId.intValue());
				}

			}
		};
	}

	public static GreetingCardPaper readPaper(PaperDao dao, Cursor cursor) {
		int columnIndex = e2.a_2.a(cursor, "id");
		int nameCol = e2.a_2.a(cursor, "name");
		int sortingCol = e2.a_2.a(cursor, "sorting");
		int createdAtCol = e2.a_2.a(cursor, "createdAt");
		int updatedAtCol = e2.a_2.a(cursor, "updatedAt");
		int innerPictureGroupOffset = e2.a_2.a(cursor, "inner_picture_createdAt");
		int innerUpdatedAtCol = e2.a_2.a(cursor, "inner_picture_updatedAt");
		int innerThumbUrlCol = e2.a_2.a(cursor, "inner_picture_thumbUrl");
		int innerImageUrlCol = e2.a_2.a(cursor, "inner_picture_imageUrl");
		int lidCreatedAtCol = e2.a_2.a(cursor, "inner_picture_lid_createdAt");
		int lidUpdatedAtCol = e2.a_2.a(cursor, "inner_picture_lid_updatedAt");
		int lidThumbUrlCol = e2.a_2.a(cursor, "inner_picture_lid_thumbUrl");
		int lidImageUrlCol = e2.a_2.a(cursor, "inner_picture_lid_imageUrl");
		int backCreatedAtCol = e2.a_2.a(cursor, "back_picture_createdAt");
		int backUpdatedAtCol = e2.a_2.a(cursor, "back_picture_updatedAt");
		int backThumbUrlCol = e2.a_2.a(cursor, "back_picture_thumbUrl");
		int backImageUrlCol = e2.a_2.a(cursor, "back_picture_imageUrl");
		PaperId id;
		if(columnIndex == -1) {
			id = null;
		} else {
			Integer rawId;
			if(cursor.isNull(columnIndex)) {
				rawId = null;
			} else {
				rawId = cursor.getInt(columnIndex);
			}

			id = TypeConverters.intToPaperId(rawId);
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
		if(sortingCol == -1) {
			sorting = 0;
		} else {
			sorting = cursor.getInt(sortingCol);
		}

		Instant createdAt;
		if(createdAtCol == -1) {
			createdAt = null;
		} else {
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

		return new GreetingCardPaper(id, innerPicture, innerPictureLid, backPicture, name, sorting, createdAt, updatedAt);
	}

	@Override
	public final Object updateRow(Object value, Continuation continuation) {
		GreetingCardPaper greetingCardPaper = (GreetingCardPaper) value;
		return a2.f_2.e(this.database, new DeleteCountCallable(this, greetingCardPaper), continuation);
	}

	@Override
	public final Object insert(Object value, Continuation continuation) {
		GreetingCardPaper greetingCardPaper = (GreetingCardPaper) value;
		return a2.f_2.e(this.database, new InsertCallable(this, greetingCardPaper), continuation);
	}

	@Override
	public final Object insertList(List items, EntityDao.SuspendContinuation continuation) {
		return a2.f_2.e(this.database, new InsertListCallable(this, items), continuation);
	}

	@Override
	public final Object queryList(g2.a_2 sqlQuery, tb.c_2 continuation) {
		CancellationSignal cancellationSignal = new CancellationSignal();
		return a2.f_2.f(this.database, false, cancellationSignal, new QueryListCallable(this, sqlQuery), continuation);
	}

	@Override
	public final ue.f_2 observeList(g2.a_2 sqlQuery) {
		return a2.f_2.c(this.database, false, new String[]{"GreetingCardPaper"}, new QueryEntityListCallable(this, sqlQuery));
	}

	@Override
	public final Object insertNew(List<? extends GreetingCardPaper> entities, Continuation<? super Unit> continuation) {
		return a2.t_2.a(this.database, new SuspendDispatcher(this, entities, 2), continuation);
	}

	@Override
	public final Object queryOne(g2.a_2 sqlQuery, Continuation continuation) {
		CancellationSignal cancellationSignal = new CancellationSignal();
		return a2.f_2.f(this.database, false, cancellationSignal, new QueryOneCallable(this, sqlQuery), continuation);
	}

	@Override
	public final ue.f_2 observeOne(g2.a_2 sqlQuery) {
		return a2.f_2.c(this.database, false, new String[]{"GreetingCardPaper"}, new FirstJoinedQuery(this, sqlQuery));
	}

	@Override
	public final Object update(Object value, Continuation continuation) {
		GreetingCardPaper greetingCardPaper = (GreetingCardPaper) value;
		return a2.f_2.e(this.database, new UpdateCallable(this, greetingCardPaper), continuation);
	}

	@Override
	public final Object updateList(List items, EntityDao.SuspendContinuation continuation) {
		return a2.f_2.e(this.database, new CountCallable(this, items), continuation);
	}

	@Override
	public final Object updateAll(List<? extends GreetingCardPaper> entities, Continuation<? super Unit> continuation) {
		return a2.t_2.a(this.database, new SwitchFunction(this, entities, 1), continuation);
	}

	@Override
	public final ue.t0_2 observeAll2() {
		TreeMap<Integer, a2.v_2> queryPool = a2.v_2.v;
		a2.v_2 query = a2.v_2.a_2.a(0, "SELECT `inner_picture_createdAt`, `inner_picture_updatedAt`, `inner_picture_thumbUrl`, `inner_picture_imageUrl`, `inner_picture_lid_createdAt`, `inner_picture_lid_updatedAt`, `inner_picture_lid_thumbUrl`, `inner_picture_lid_imageUrl`, `back_picture_createdAt`, `back_picture_updatedAt`, `back_picture_thumbUrl`, `back_picture_imageUrl`, `GreetingCardPaper`.`id` AS `id`, `GreetingCardPaper`.`name` AS `name`, `GreetingCardPaper`.`sorting` AS `sorting`, `GreetingCardPaper`.`createdAt` AS `createdAt`, `GreetingCardPaper`.`updatedAt` AS `updatedAt` FROM GreetingCardPaper ORDER BY sorting ASC");
		return a2.f_2.c(this.database, true, new String[]{"GreetingCardPaper"}, new JoinedOrdersQuery(this, query));
	}

}
