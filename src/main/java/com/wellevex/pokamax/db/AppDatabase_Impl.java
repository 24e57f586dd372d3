/*
 * Sets up and checks the on-device SQLite database behind AppDatabase, using Room's open-helper
 * machinery. When the file is opened, RoomOpenHelper calls the anonymous delegate: createAllTables
 * builds fourteen tables on a new file, onOpen turns on foreign keys and starts change tracking,
 * and onValidateSchema compares each live table with the layout expected at schema version 2.
 * clearAllTables empties every table in one transaction and then compacts the file. Sixteen
 * getters each build their DAO on first use, pass it this database and cache it in a volatile
 * field, so every later call returns the same instance.
 */
package com.wellevex.pokamax.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.dao.ContactDaoBase;
import app.dao.ContactDaoImpl;
import app.dao.DraftDao;
import app.dao.DraftDao_Impl;
import app.dao.DraftPoolDao;
import app.dao.FontDao;
import app.dao.FontDaoBase;
import app.order.dao.FullDraftDao;
import app.dao.GalleryDao;
import app.dao.GalleryIdKeyedQuery;
import app.dao.GalleryImageDao;
import app.dao.GalleryImageDao_Impl;
import app.dao.OrderDao;
import app.dao.OrderDao_Impl;
import app.dao.OrderDetailsDao;
import app.dao.OrderIdKeyedQuery;
import app.order.dao.OrderKeyedDao;
import app.dao.OrderPageDao;
import app.dao.OrderPageDaoImpl;
import app.dao.GreetingCardPaperDao_Impl;
import app.dao.PostCardPaperDao;
import app.dao.PostCardPaperDao_Impl;
import app.dao.GreetingCardPaperDao;
import app.dao.RecipientDao;
import app.dao.RecipientDaoImpl;
import app.dao.RecipientDraftDao;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.wellevex.pokamax.migration.AutoMigrationImpl;

import app.dao.DraftCardDao;
import app.dao.FrontImageDao;
import app.dao.ProfileDao;
import app.dao.ProfileIdKeyedQuery;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase. The create statements, the drop list, the validation descriptions, the
 * invalidation table list and the delete list all name the same fourteen tables. Adding or
 * changing a table means updating all five together, as well as the hash strings that
 * RoomOpenHelper checks.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cache for getContactDao. It stays null until the first call and then holds the single
     * ContactDaoImpl built with this database. Volatile lets the getter's unlocked fast-path read
     * see an instance fully published by another thread.
     */
    public volatile ContactDaoImpl _contactDao;

    /**
     * Cache filled by getDraftDao with a DraftDao_Impl. It is written only inside that getter's
     * synchronized block.
     */
    public volatile DraftDao_Impl _draftDao;

    /**
     * Cache filled by getGalleryIdKeyedQuery. It is typed GalleryDao but handed out through the
     * GalleryIdKeyedQuery interface.
     */
    public volatile GalleryDao _galleryDao;

    /**
     * Cache filled by getGalleryImageDao with a GalleryImageDao_Impl.
     */
    public volatile GalleryImageDao_Impl _galleryImageDao2;

    /**
     * Cache filled by getOrderDao with the app.dao OrderDao_Impl. This is a different object from
     * the app.order.dao.OrderDao held in _orderDaoImpl.
     */
    public volatile OrderDao_Impl _orderDao2;

    /**
     * Cache filled by getOrderIdKeyedQuery. It holds an OrderDetailsDao that callers see as
     * OrderIdKeyedQuery.
     */
    public volatile OrderDetailsDao _orderDetailsDao;

    /**
     * Cache filled by getOrderPageDao with an OrderPageDaoImpl.
     */
    public volatile OrderPageDaoImpl _orderPageDao;

    /**
     * Cache filled by getProfileIdKeyedQuery. It holds a ProfileDao that callers see as
     * ProfileIdKeyedQuery.
     */
    public volatile ProfileDao _profileDao;

    /**
     * Cache filled by getRecipientDao with a RecipientDaoImpl.
     */
    public volatile RecipientDaoImpl _recipientDao;

    /**
     * Cache filled by getOrderKeyedDao. The type is written fully qualified because the simple
     * name OrderDao already refers to the app.dao type imported above.
     */
    public volatile app.order.dao.OrderDao _orderDaoImpl;

    /**
     * Cache filled by getFullDraftDao. The type is qualified for the same reason, since DraftDao
     * is imported from app.dao.
     */
    public volatile app.order.dao.DraftDao _draftDaoImpl;

    /**
     * Cache filled by getDraftCardDao. It holds a FrontImageDao that callers see as DraftCardDao.
     */
    public volatile FrontImageDao _frontImageDao;

    /**
     * Cache filled by getDraftPoolDao. It holds a RecipientDraftDao that callers see as
     * DraftPoolDao.
     */
    public volatile RecipientDraftDao _recipientDraftDao;

    /**
     * Cache filled by getFontDao. It holds a FontDao that callers see as FontDaoBase.
     */
    public volatile FontDao _fontDao;

    /**
     * Cache filled by getGreetingCardPaperDao. It holds greeting-card paper access, not post-card
     * paper.
     */
    public volatile GreetingCardPaperDao_Impl _paperDao;

    /**
     * Cache filled by getPostCardPaperDao. Do not confuse it with _paperDao, which serves
     * greeting-card paper.
     */
    public volatile PostCardPaperDao_Impl _paperDaoImpl;

    /**
     * Builds the SupportSQLiteOpenHelper for the file named in config. A RoomOpenHelper wraps a
     * delegate that can create, drop, open and validate this schema, and it is installed as the
     * helper's callback. The framework therefore runs those steps when the file is first created,
     * upgraded or opened. The helper itself comes from config.sqliteOpenHelperFactory, so the
     * caller chooses the SQLite implementation.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to Delegate is the schema version. A file stamped with an older version is
        // sent through the registered migrations before its tables are validated.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // Runs when the file is created, and again after dropAllTables if the database is
            // rebuilt instead of migrated. Every statement uses IF NOT EXISTS, so existing tables
            // and their rows are never replaced by a rerun.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Only humanId, email, name, locale, mode and recruitingUrl may be null. Each NOT
                // NULL here must match the notNull flag given for the same column in
                // onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `humanId` TEXT, `email` TEXT, `name` TEXT, `credits` INTEGER NOT NULL, `locale` TEXT, `mode` TEXT, `avatarUrl` TEXT NOT NULL, `active` INTEGER NOT NULL, `recruitingUrl` TEXT, `isRecruitable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Only birthday is nullable. All address parts are required text, so an address
                // with no value must be stored as text rather than null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER NOT NULL, `birthday` INTEGER, `company` TEXT NOT NULL, `title` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, `street` TEXT NOT NULL, `zip` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `country` TEXT NOT NULL, `locationUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Order is the parent of OrderPage, OrderDetails and Recipient. Its name stays
                // backquoted everywhere because ORDER is an SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`id` INTEGER NOT NULL, `origin` TEXT NOT NULL, `productId` INTEGER NOT NULL, `payment` TEXT NOT NULL, `cardCount` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The pair (page, orderId) is the key, so each page number appears at most once
                // per order. Deleting an Order row removes its pages through ON DELETE CASCADE.
                // That cascade only acts because onOpen turns foreign keys on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderPage` (`page` INTEGER NOT NULL, `nextPage` INTEGER, `orderId` INTEGER NOT NULL, PRIMARY KEY(`page`, `orderId`), FOREIGN KEY(`orderId`) REFERENCES `Order`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // SQLite does not index a foreign-key child column by itself. This index lets
                // cascades and lookups by orderId avoid a full scan. onValidateSchema expects it
                // under exactly this name.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderPage_orderId` ON `OrderPage` (`orderId`)");
                // orderId is both the primary key and the foreign key, so an order has at most one
                // details row, and that row is deleted with the order.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderDetails` (`orderId` INTEGER NOT NULL, `paymentUrl` TEXT, PRIMARY KEY(`orderId`), FOREIGN KEY(`orderId`) REFERENCES `Order`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each Recipient row belongs to one order and cascades away with it. addresseeId
                // may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Recipient` (`id` INTEGER NOT NULL, `addresseeId` INTEGER, `recipientName` TEXT NOT NULL, `orderId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`orderId`) REFERENCES `Order`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same purpose as the OrderPage index: it backs cascades from Order and queries by
                // orderId.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Recipient_orderId` ON `Recipient` (`orderId`)");
                // Each Gallery row stores its own page, nextPage and positionInPage. nextPage is
                // the only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Gallery` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `preferred` INTEGER NOT NULL, `positionInPage` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `page` INTEGER NOT NULL, `nextPage` INTEGER, PRIMARY KEY(`id`))");
                // galleryId carries no foreign key, so deleting a Gallery row leaves its
                // GalleryImage rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GalleryImage` (`id` INTEGER NOT NULL, `thumbUrl` TEXT NOT NULL, `page` INTEGER NOT NULL, `nextPage` INTEGER, `positionInPage` INTEGER NOT NULL, `galleryId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // sizeCorrectionFactor is stored with REAL affinity, which is the type name the
                // validator checks for it. localFilePath is the only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Font` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sizeCorrectionFactor` REAL NOT NULL, `thumbUrl` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `format` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localFilePath` TEXT, `isLocalFont` INTEGER NOT NULL, `isFrontCardOnly` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The four back_picture_ columns are all nullable, so a paper row can exist
                // without any back picture data.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PostCardPaper` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `back_picture_createdAt` INTEGER, `back_picture_updatedAt` INTEGER, `back_picture_thumbUrl` TEXT, `back_picture_imageUrl` TEXT, PRIMARY KEY(`id`))");
                // Three nullable picture groups share the same four-column shape: inner_picture_,
                // inner_picture_lid_ and back_picture_. Only the first five columns are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GreetingCardPaper` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `inner_picture_createdAt` INTEGER, `inner_picture_updatedAt` INTEGER, `inner_picture_thumbUrl` TEXT, `inner_picture_imageUrl` TEXT, `inner_picture_lid_createdAt` INTEGER, `inner_picture_lid_updatedAt` INTEGER, `inner_picture_lid_thumbUrl` TEXT, `inner_picture_lid_imageUrl` TEXT, `back_picture_createdAt` INTEGER, `back_picture_updatedAt` INTEGER, `back_picture_thumbUrl` TEXT, `back_picture_imageUrl` TEXT, PRIMARY KEY(`id`))");
                // FrontImage references Draft even though Draft is created later in this method.
                // SQLite checks foreign-key targets only when rows change, so this creation order
                // is accepted. The key (position, parentId) allows one image per position per
                // draft, and the rows cascade away when their draft is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FrontImage` (`originalPath` TEXT NOT NULL, `croppedPath` TEXT NOT NULL, `position` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, PRIMARY KEY(`position`, `parentId`), FOREIGN KEY(`parentId`) REFERENCES `Draft`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes the child column of the Draft foreign key, which the validator expects
                // by this exact name.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FrontImage_parentId` ON `FrontImage` (`parentId`)");
                // The key (contact, parentId) lets each contact appear at most once per draft.
                // Only parentId has a foreign key. contact is not tied to the Contact table, so
                // removing a contact leaves these rows alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecipientDraft` (`contact` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, PRIMARY KEY(`contact`, `parentId`), FOREIGN KEY(`parentId`) REFERENCES `Draft`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecipientDraft_parentId` ON `RecipientDraft` (`parentId`)");
                // This is the only AUTOINCREMENT key in the schema, so SQLite assigns draft ids
                // and never reuses the id of a deleted draft. All message_text_ and scalable_text_
                // columns are nullable, so a draft may have neither text group.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER, `pictureId` INTEGER, `cardType` TEXT NOT NULL, `layoutType` TEXT NOT NULL, `paperIdInner` INTEGER, `paperIdBack` INTEGER, `frontBackgroundColor` INTEGER NOT NULL, `isSingleImagePortrait` INTEGER NOT NULL, `shippingDate` INTEGER NOT NULL, `renderedFrontImagePath` TEXT NOT NULL, `message_text_text` TEXT, `message_text_color` INTEGER, `message_text_selectedFontId` INTEGER, `message_text_fontSize` TEXT, `scalable_text_textSize` REAL, `scalable_text_rotation` REAL, `scalable_text_text` TEXT, `scalable_text_color` INTEGER, `scalable_text_selectedFontId` INTEGER, `scalable_text_x` REAL, `scalable_text_y` REAL)");
                // This bookkeeping table holds a single row that records which schema built the
                // file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the two hash strings passed to RoomOpenHelper below,
                // because the helper compares them on open. INSERT OR REPLACE overwrites the row
                // instead of failing when it already exists.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82d124a761066be08b1632bf323ffe8d')");
            }

            // Removes all fourteen entity tables and leaves room_master_table untouched. It runs
            // ahead of createAllTables when the tables are rebuilt rather than migrated.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Each DROP uses IF EXISTS, so a file where some tables were never created is
                // still cleared without an error.
                _db.execSQL("DROP TABLE IF EXISTS `Profile`");
                _db.execSQL("DROP TABLE IF EXISTS `Contact`");
                _db.execSQL("DROP TABLE IF EXISTS `Order`");
                _db.execSQL("DROP TABLE IF EXISTS `OrderPage`");
                _db.execSQL("DROP TABLE IF EXISTS `OrderDetails`");
                _db.execSQL("DROP TABLE IF EXISTS `Recipient`");
                _db.execSQL("DROP TABLE IF EXISTS `Gallery`");
                _db.execSQL("DROP TABLE IF EXISTS `GalleryImage`");
                _db.execSQL("DROP TABLE IF EXISTS `Font`");
                _db.execSQL("DROP TABLE IF EXISTS `PostCardPaper`");
                _db.execSQL("DROP TABLE IF EXISTS `GreetingCardPaper`");
                _db.execSQL("DROP TABLE IF EXISTS `FrontImage`");
                _db.execSQL("DROP TABLE IF EXISTS `RecipientDraft`");
                _db.execSQL("DROP TABLE IF EXISTS `Draft`");
            }

            // Called after createAllTables on a new file. Nothing is seeded here, so a new
            // database starts with every table empty.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
            }

            // Runs on every open, after any creation or migration has finished.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // Keeps this connection in RoomDatabase's mDatabase so later work through the
                // database object uses the open handle.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking on this connection for the tables named in
                // createInvalidationTracker, so observers of those tables hear about writes.
                internalInitInvalidationTracker(_db);
            }

            // Checks the tables one at a time and stops at the first one whose live shape differs.
            // In that case it returns a failed result whose message prints both shapes. It returns
            // success only when all fourteen match. A migration that leaves a column, nullability,
            // key position, foreign key or index different from these descriptions is caught here,
            // at open time, instead of at query time.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Every block follows the same recipe. It builds a column map sized to the column
                // count, sets of expected foreign keys and indexes, and a TableInfo from them,
                // then uses TableInfo.read to load the real description from the file. Each Column
                // takes the name, type affinity, notNull, the position within the primary key (0
                // when outside it), the default value (none here) and the origin of the entry.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(11);
                // id is the only column with a nonzero key position, 1, which matches PRIMARY
                // KEY(`id`) in the create statement.
                _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("humanId", new TableInfo.Column("humanId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("recruitingUrl", new TableInfo.Column("recruitingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfile.put("isRecruitable", new TableInfo.Column("isRecruitable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
                // TableInfo equality compares the table name, columns, foreign keys and indexes. A
                // table missing from the file reads back with no columns, so it also fails here.
                if (!_infoProfile.equals(_existingProfile)) {
                    // The message names the entity class and prints the expected and found
                    // descriptions one after the other, so the differing column or key can be read
                    // off directly.
                    return new RoomOpenHelper.ValidationResult(false, "Profile(com.wellevex.pokamax.data.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile);
                }
                // Expects thirteen columns, of which only birthday may be null, matching the
                // create statement.
                final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(13);
                _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("firstname", new TableInfo.Column("firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("lastname", new TableInfo.Column("lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("street", new TableInfo.Column("street", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContact.put("locationUrl", new TableInfo.Column("locationUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                final TableInfo _existingContact = TableInfo.read(_db, "Contact");
                if (!_infoContact.equals(_existingContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "Contact(com.wellevex.pokamax.data.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                // Order expects no foreign keys and no indexes. The references to it are declared
                // on its child tables.
                final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(8);
                _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("payment", new TableInfo.Column("payment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("cardCount", new TableInfo.Column("cardCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrder.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrder = new TableInfo("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
                final TableInfo _existingOrder = TableInfo.read(_db, "Order");
                if (!_infoOrder.equals(_existingOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "Order(com.wellevex.pokamax.data.Order).\n"
                            + " Expected:\n" + _infoOrder + "\n"
                            + " Found:\n" + _existingOrder);
                }
                // page gets key position 1 and orderId gets 2, the same order as PRIMARY
                // KEY(`page`, `orderId`). Swapping the two would fail the comparison even though
                // the key covers the same columns.
                final HashMap<String, TableInfo.Column> _columnsOrderPage = new HashMap<String, TableInfo.Column>(3);
                _columnsOrderPage.put("page", new TableInfo.Column("page", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrderPage.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrderPage.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrderPage = new HashSet<TableInfo.ForeignKey>(1);
                // The ForeignKey arguments are the parent table, the ON DELETE action, the ON
                // UPDATE action, the child columns and the parent columns. Here that reads as
                // orderId referencing Order.id, with deletes cascading and updates left alone.
                _foreignKeysOrderPage.add(new TableInfo.ForeignKey("Order", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesOrderPage = new HashSet<TableInfo.Index>(1);
                // The Index arguments are the name, uniqueness, columns and sort orders. false
                // means repeated orderId values are allowed, since many pages share one order.
                _indicesOrderPage.add(new TableInfo.Index("index_OrderPage_orderId", false, Arrays.asList("orderId"), Arrays.asList("ASC")));
                final TableInfo _infoOrderPage = new TableInfo("OrderPage", _columnsOrderPage, _foreignKeysOrderPage, _indicesOrderPage);
                final TableInfo _existingOrderPage = TableInfo.read(_db, "OrderPage");
                if (!_infoOrderPage.equals(_existingOrderPage)) {
                    return new RoomOpenHelper.ValidationResult(false, "OrderPage(com.wellevex.pokamax.data.OrderPage).\n"
                            + " Expected:\n" + _infoOrderPage + "\n"
                            + " Found:\n" + _existingOrderPage);
                }
                // Expects the foreign key to Order but no index, because the create statement
                // declares none for this table.
                final HashMap<String, TableInfo.Column> _columnsOrderDetails = new HashMap<String, TableInfo.Column>(2);
                _columnsOrderDetails.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOrderDetails.put("paymentUrl", new TableInfo.Column("paymentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrderDetails = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysOrderDetails.add(new TableInfo.ForeignKey("Order", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesOrderDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrderDetails = new TableInfo("OrderDetails", _columnsOrderDetails, _foreignKeysOrderDetails, _indicesOrderDetails);
                final TableInfo _existingOrderDetails = TableInfo.read(_db, "OrderDetails");
                if (!_infoOrderDetails.equals(_existingOrderDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "OrderDetails(com.wellevex.pokamax.data.OrderDetails).\n"
                            + " Expected:\n" + _infoOrderDetails + "\n"
                            + " Found:\n" + _existingOrderDetails);
                }
                // Expects one foreign key and one index, both on orderId, mirroring the OrderPage
                // layout.
                final HashMap<String, TableInfo.Column> _columnsRecipient = new HashMap<String, TableInfo.Column>(4);
                _columnsRecipient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecipient.put("addresseeId", new TableInfo.Column("addresseeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecipient.put("recipientName", new TableInfo.Column("recipientName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecipient.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecipient = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRecipient.add(new TableInfo.ForeignKey("Order", "CASCADE", "NO ACTION", Arrays.asList("orderId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesRecipient = new HashSet<TableInfo.Index>(1);
                _indicesRecipient.add(new TableInfo.Index("index_Recipient_orderId", false, Arrays.asList("orderId"), Arrays.asList("ASC")));
                final TableInfo _infoRecipient = new TableInfo("Recipient", _columnsRecipient, _foreignKeysRecipient, _indicesRecipient);
                final TableInfo _existingRecipient = TableInfo.read(_db, "Recipient");
                if (!_infoRecipient.equals(_existingRecipient)) {
                    return new RoomOpenHelper.ValidationResult(false, "Recipient(com.wellevex.pokamax.data.Recipient).\n"
                            + " Expected:\n" + _infoRecipient + "\n"
                            + " Found:\n" + _existingRecipient);
                }
                // Expects no foreign keys or indexes. nextPage is the only column checked as
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsGallery = new HashMap<String, TableInfo.Column>(7);
                _columnsGallery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGallery.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGallery.put("preferred", new TableInfo.Column("preferred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGallery.put("positionInPage", new TableInfo.Column("positionInPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGallery.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGallery.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGallery.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGallery = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGallery = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGallery = new TableInfo("Gallery", _columnsGallery, _foreignKeysGallery, _indicesGallery);
                final TableInfo _existingGallery = TableInfo.read(_db, "Gallery");
                if (!_infoGallery.equals(_existingGallery)) {
                    return new RoomOpenHelper.ValidationResult(false, "Gallery(com.wellevex.pokamax.data.GalleryIdentifiable.Gallery).\n"
                            + " Expected:\n" + _infoGallery + "\n"
                            + " Found:\n" + _existingGallery);
                }
                // Also expects no foreign key for galleryId, matching the create statement.
                final HashMap<String, TableInfo.Column> _columnsGalleryImage = new HashMap<String, TableInfo.Column>(6);
                _columnsGalleryImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGalleryImage.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGalleryImage.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGalleryImage.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGalleryImage.put("positionInPage", new TableInfo.Column("positionInPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGalleryImage.put("galleryId", new TableInfo.Column("galleryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGalleryImage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGalleryImage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGalleryImage = new TableInfo("GalleryImage", _columnsGalleryImage, _foreignKeysGalleryImage, _indicesGalleryImage);
                final TableInfo _existingGalleryImage = TableInfo.read(_db, "GalleryImage");
                if (!_infoGalleryImage.equals(_existingGalleryImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "GalleryImage(com.wellevex.pokamax.data.GalleryIdentifiable.GalleryImage).\n"
                            + " Expected:\n" + _infoGalleryImage + "\n"
                            + " Found:\n" + _existingGalleryImage);
                }
                // Expects twelve columns. localFilePath is the only nullable one, and
                // sizeCorrectionFactor is checked as REAL.
                final HashMap<String, TableInfo.Column> _columnsFont = new HashMap<String, TableInfo.Column>(12);
                _columnsFont.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("sizeCorrectionFactor", new TableInfo.Column("sizeCorrectionFactor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("isLocalFont", new TableInfo.Column("isLocalFont", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFont.put("isFrontCardOnly", new TableInfo.Column("isFrontCardOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFont = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFont = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFont = new TableInfo("Font", _columnsFont, _foreignKeysFont, _indicesFont);
                final TableInfo _existingFont = TableInfo.read(_db, "Font");
                if (!_infoFont.equals(_existingFont)) {
                    return new RoomOpenHelper.ValidationResult(false, "Font(com.wellevex.pokamax.data.Font).\n"
                            + " Expected:\n" + _infoFont + "\n"
                            + " Found:\n" + _existingFont);
                }
                // The four back_picture_ columns are checked as nullable, and the first five as
                // required.
                final HashMap<String, TableInfo.Column> _columnsPostCardPaper = new HashMap<String, TableInfo.Column>(9);
                _columnsPostCardPaper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("back_picture_createdAt", new TableInfo.Column("back_picture_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("back_picture_updatedAt", new TableInfo.Column("back_picture_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("back_picture_thumbUrl", new TableInfo.Column("back_picture_thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPostCardPaper.put("back_picture_imageUrl", new TableInfo.Column("back_picture_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostCardPaper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostCardPaper = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostCardPaper = new TableInfo("PostCardPaper", _columnsPostCardPaper, _foreignKeysPostCardPaper, _indicesPostCardPaper);
                final TableInfo _existingPostCardPaper = TableInfo.read(_db, "PostCardPaper");
                if (!_infoPostCardPaper.equals(_existingPostCardPaper)) {
                    return new RoomOpenHelper.ValidationResult(false, "PostCardPaper(com.wellevex.pokamax.data.PostCardPaper).\n"
                            + " Expected:\n" + _infoPostCardPaper + "\n"
                            + " Found:\n" + _existingPostCardPaper);
                }
                // Expects seventeen columns: five required ones plus three nullable picture groups
                // of four columns each.
                final HashMap<String, TableInfo.Column> _columnsGreetingCardPaper = new HashMap<String, TableInfo.Column>(17);
                _columnsGreetingCardPaper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_createdAt", new TableInfo.Column("inner_picture_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_updatedAt", new TableInfo.Column("inner_picture_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_thumbUrl", new TableInfo.Column("inner_picture_thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_imageUrl", new TableInfo.Column("inner_picture_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_lid_createdAt", new TableInfo.Column("inner_picture_lid_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_lid_updatedAt", new TableInfo.Column("inner_picture_lid_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_lid_thumbUrl", new TableInfo.Column("inner_picture_lid_thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("inner_picture_lid_imageUrl", new TableInfo.Column("inner_picture_lid_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("back_picture_createdAt", new TableInfo.Column("back_picture_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("back_picture_updatedAt", new TableInfo.Column("back_picture_updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("back_picture_thumbUrl", new TableInfo.Column("back_picture_thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGreetingCardPaper.put("back_picture_imageUrl", new TableInfo.Column("back_picture_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGreetingCardPaper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGreetingCardPaper = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGreetingCardPaper = new TableInfo("GreetingCardPaper", _columnsGreetingCardPaper, _foreignKeysGreetingCardPaper, _indicesGreetingCardPaper);
                final TableInfo _existingGreetingCardPaper = TableInfo.read(_db, "GreetingCardPaper");
                if (!_infoGreetingCardPaper.equals(_existingGreetingCardPaper)) {
                    return new RoomOpenHelper.ValidationResult(false, "GreetingCardPaper(com.wellevex.pokamax.data.GreetingCardPaper).\n"
                            + " Expected:\n" + _infoGreetingCardPaper + "\n"
                            + " Found:\n" + _existingGreetingCardPaper);
                }
                // position is key column 1 and parentId is key column 2. The table also needs a
                // cascading foreign key to Draft.id and a non-unique index on parentId.
                final HashMap<String, TableInfo.Column> _columnsFrontImage = new HashMap<String, TableInfo.Column>(4);
                _columnsFrontImage.put("originalPath", new TableInfo.Column("originalPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFrontImage.put("croppedPath", new TableInfo.Column("croppedPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFrontImage.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFrontImage.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFrontImage = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysFrontImage.add(new TableInfo.ForeignKey("Draft", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFrontImage = new HashSet<TableInfo.Index>(1);
                _indicesFrontImage.add(new TableInfo.Index("index_FrontImage_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                final TableInfo _infoFrontImage = new TableInfo("FrontImage", _columnsFrontImage, _foreignKeysFrontImage, _indicesFrontImage);
                final TableInfo _existingFrontImage = TableInfo.read(_db, "FrontImage");
                if (!_infoFrontImage.equals(_existingFrontImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "FrontImage(com.wellevex.pokamax.data.FrontImage).\n"
                            + " Expected:\n" + _infoFrontImage + "\n"
                            + " Found:\n" + _existingFrontImage);
                }
                // contact is key column 1 and parentId is key column 2. Only parentId carries a
                // foreign key and an index.
                final HashMap<String, TableInfo.Column> _columnsRecipientDraft = new HashMap<String, TableInfo.Column>(2);
                _columnsRecipientDraft.put("contact", new TableInfo.Column("contact", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecipientDraft.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecipientDraft = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRecipientDraft.add(new TableInfo.ForeignKey("Draft", "CASCADE", "NO ACTION", Arrays.asList("parentId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesRecipientDraft = new HashSet<TableInfo.Index>(1);
                _indicesRecipientDraft.add(new TableInfo.Index("index_RecipientDraft_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                final TableInfo _infoRecipientDraft = new TableInfo("RecipientDraft", _columnsRecipientDraft, _foreignKeysRecipientDraft, _indicesRecipientDraft);
                final TableInfo _existingRecipientDraft = TableInfo.read(_db, "RecipientDraft");
                if (!_infoRecipientDraft.equals(_existingRecipientDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecipientDraft(com.wellevex.pokamax.data.RecipientDraft).\n"
                            + " Expected:\n" + _infoRecipientDraft + "\n"
                            + " Found:\n" + _existingRecipientDraft);
                }
                // Expects twenty-two columns, with id as key column 1. The eleven columns prefixed
                // message_text_ or scalable_text_ are nullable, as are externalId, pictureId,
                // paperIdInner and paperIdBack.
                final HashMap<String, TableInfo.Column> _columnsDraft = new HashMap<String, TableInfo.Column>(22);
                _columnsDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("externalId", new TableInfo.Column("externalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("pictureId", new TableInfo.Column("pictureId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("layoutType", new TableInfo.Column("layoutType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("paperIdInner", new TableInfo.Column("paperIdInner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("paperIdBack", new TableInfo.Column("paperIdBack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("frontBackgroundColor", new TableInfo.Column("frontBackgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("isSingleImagePortrait", new TableInfo.Column("isSingleImagePortrait", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("shippingDate", new TableInfo.Column("shippingDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("renderedFrontImagePath", new TableInfo.Column("renderedFrontImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("message_text_text", new TableInfo.Column("message_text_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("message_text_color", new TableInfo.Column("message_text_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("message_text_selectedFontId", new TableInfo.Column("message_text_selectedFontId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("message_text_fontSize", new TableInfo.Column("message_text_fontSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_textSize", new TableInfo.Column("scalable_text_textSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_rotation", new TableInfo.Column("scalable_text_rotation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_text", new TableInfo.Column("scalable_text_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_color", new TableInfo.Column("scalable_text_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_selectedFontId", new TableInfo.Column("scalable_text_selectedFontId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_x", new TableInfo.Column("scalable_text_x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraft.put("scalable_text_y", new TableInfo.Column("scalable_text_y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDraft = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDraft = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDraft = new TableInfo("Draft", _columnsDraft, _foreignKeysDraft, _indicesDraft);
                final TableInfo _existingDraft = TableInfo.read(_db, "Draft");
                if (!_infoDraft.equals(_existingDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "Draft(com.wellevex.pokamax.data.Draft).\n"
                            + " Expected:\n" + _infoDraft + "\n"
                            + " Found:\n" + _existingDraft);
                }
                // Reached only when every table has matched. The null message is acceptable
                // because the result is valid.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "82d124a761066be08b1632bf323ffe8d", "82d124a761066be08b1632bf323ffe8d");
        // The configuration carries only the context, the file name and the RoomOpenHelper
        // callback. A null config.name gives an in-memory database instead of a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The factory supplied through config decides which SQLite implementation backs the helper
        // that is returned.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Names the fourteen tables whose writes should notify observers. The list must match
     * createAllTables, because a table left out here would change without anyone being told.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // This map is empty because the schema defines no shadow tables. The view map below is
        // empty because it defines no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","Contact","Order","OrderPage","OrderDetails","Recipient","Gallery","GalleryImage","Font","PostCardPaper","GreetingCardPaper","FrontImage","RecipientDraft","Draft");
    }

    /**
     * Deletes every row from all fourteen tables in one transaction, then checkpoints the
     * write-ahead log and compacts the file. assertNotMainThread rejects a call from the main
     * thread unless main-thread queries were allowed, since the deletes and VACUUM block.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // The transaction goes through RoomDatabase rather than _db, so its begin and end
            // hooks let the invalidation tracker see the deletes and notify observers afterwards.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Profile`");
            _db.execSQL("DELETE FROM `Contact`");
            _db.execSQL("DELETE FROM `Order`");
            _db.execSQL("DELETE FROM `OrderPage`");
            _db.execSQL("DELETE FROM `OrderDetails`");
            _db.execSQL("DELETE FROM `Recipient`");
            _db.execSQL("DELETE FROM `Gallery`");
            _db.execSQL("DELETE FROM `GalleryImage`");
            _db.execSQL("DELETE FROM `Font`");
            _db.execSQL("DELETE FROM `PostCardPaper`");
            _db.execSQL("DELETE FROM `GreetingCardPaper`");
            _db.execSQL("DELETE FROM `FrontImage`");
            _db.execSQL("DELETE FROM `RecipientDraft`");
            _db.execSQL("DELETE FROM `Draft`");
            // Without this mark, endTransaction rolls the deletes back. An exception from any
            // DELETE therefore leaves every table as it was.
            super.setTransactionSuccessful();
        } finally {
            // Always runs, so the transaction is never left open, whether the deletes succeeded or
            // threw.
            super.endTransaction();
            // A FULL checkpoint copies pending write-ahead log pages into the main file before
            // compaction. The returned cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. If the caller already had an
            // outer transaction open, compaction is skipped and only the deletes take effect.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO type to the type converter classes its queries need. All sixteen lists are
     * empty, so no DAO here depends on a converter.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The keys mix types from app.dao and app.order.dao. Each one is the declared return type
        // of one of the getters below.
        _typeConvertersMap.put(FullDraftDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DraftDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderKeyedDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderIdKeyedQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ContactDaoBase.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DraftCardDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DraftPoolDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GalleryIdKeyedQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GreetingCardPaperDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderPageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecipientDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileIdKeyedQuery.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GalleryImageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PostCardPaperDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FontDaoBase.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration here needs a spec class, so the returned set is empty.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns a new list on each call holding a single AutoMigrationImpl. That Migration defines
     * the versions it spans and the SQL it runs.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new AutoMigrationImpl());
        return _autoMigrations;
    }

    /**
     * Uses double-checked lazy creation. The first null check skips locking once the DAO exists.
     * The second check, inside the lock, stops two threads that both saw null from each building
     * an instance. The volatile field makes the finished object visible on the fast path. Every
     * later call returns the same app.order.dao.OrderDao, built with this database.
     */
    @Override
    public final OrderKeyedDao getOrderKeyedDao() {
        if (_orderDaoImpl != null) {
            return _orderDaoImpl;
        } else {
            // The lock is the database object itself, shared by all sixteen getters, so building
            // one DAO briefly holds up the first creation of any other.
            synchronized(this) {
                // Rechecks under the lock because another thread may have filled the field between
                // the unlocked read and entering the block.
                if(_orderDaoImpl == null) {
                    _orderDaoImpl = new app.order.dao.OrderDao(this);
                }
                return _orderDaoImpl;
            }
        }
    }

    /**
     * Same pattern: builds one app.order.dao.DraftDao, caches it in _draftDaoImpl and serves it as
     * FullDraftDao.
     */
    @Override
    public final FullDraftDao getFullDraftDao() {
        if (_draftDaoImpl != null) {
            return _draftDaoImpl;
        } else {
            synchronized(this) {
                if(_draftDaoImpl == null) {
                    _draftDaoImpl = new app.order.dao.DraftDao(this);
                }
                return _draftDaoImpl;
            }
        }
    }

    /**
     * Same pattern: builds one ContactDaoImpl and serves it as ContactDaoBase.
     */
    @Override
    public final ContactDaoBase getContactDao() {
        if (_contactDao != null) {
            return _contactDao;
        } else {
            synchronized(this) {
                if(_contactDao == null) {
                    _contactDao = new ContactDaoImpl(this);
                }
                return _contactDao;
            }
        }
    }

    /**
     * Same pattern: builds one DraftDao_Impl and caches it in _draftDao, which is a different
     * field from _draftDaoImpl.
     */
    @Override
    public final DraftDao getDraftDao() {
        if (_draftDao != null) {
            return _draftDao;
        } else {
            synchronized(this) {
                if(_draftDao == null) {
                    _draftDao = new DraftDao_Impl(this);
                }
                return _draftDao;
            }
        }
    }

    /**
     * Same pattern: builds one FrontImageDao, caches it in _frontImageDao and serves it as
     * DraftCardDao.
     */
    @Override
    public final DraftCardDao getDraftCardDao() {
        if (_frontImageDao != null) {
            return _frontImageDao;
        } else {
            synchronized(this) {
                if(_frontImageDao == null) {
                    _frontImageDao = new FrontImageDao(this);
                }
                return _frontImageDao;
            }
        }
    }

    /**
     * Same pattern: builds one RecipientDraftDao, caches it in _recipientDraftDao and serves it as
     * DraftPoolDao.
     */
    @Override
    public final DraftPoolDao getDraftPoolDao() {
        if (_recipientDraftDao != null) {
            return _recipientDraftDao;
        } else {
            synchronized(this) {
                if(_recipientDraftDao == null) {
                    _recipientDraftDao = new RecipientDraftDao(this);
                }
                return _recipientDraftDao;
            }
        }
    }

    /**
     * Same pattern: builds one GalleryDao, caches it in _galleryDao and serves it as
     * GalleryIdKeyedQuery.
     */
    @Override
    public final GalleryIdKeyedQuery getGalleryIdKeyedQuery() {
        if (_galleryDao != null) {
            return _galleryDao;
        } else {
            synchronized(this) {
                if(_galleryDao == null) {
                    _galleryDao = new GalleryDao(this);
                }
                return _galleryDao;
            }
        }
    }

    /**
     * Same pattern: builds one GalleryImageDao_Impl and caches it in _galleryImageDao2.
     */
    @Override
    public final GalleryImageDao getGalleryImageDao() {
        if (_galleryImageDao2 != null) {
            return _galleryImageDao2;
        } else {
            synchronized(this) {
                if(_galleryImageDao2 == null) {
                    _galleryImageDao2 = new GalleryImageDao_Impl(this);
                }
                return _galleryImageDao2;
            }
        }
    }

    /**
     * Same pattern: builds one FontDao, caches it in _fontDao and serves it as FontDaoBase.
     */
    @Override
    public final FontDaoBase getFontDao() {
        if (_fontDao != null) {
            return _fontDao;
        } else {
            synchronized(this) {
                if(_fontDao == null) {
                    _fontDao = new FontDao(this);
                }
                return _fontDao;
            }
        }
    }

    /**
     * Same pattern: builds one GreetingCardPaperDao_Impl and caches it in _paperDao.
     */
    @Override
    public final GreetingCardPaperDao getGreetingCardPaperDao() {
        if (_paperDao != null) {
            return _paperDao;
        } else {
            synchronized(this) {
                if(_paperDao == null) {
                    _paperDao = new GreetingCardPaperDao_Impl(this);
                }
                return _paperDao;
            }
        }
    }

    /**
     * Same pattern: builds one PostCardPaperDao_Impl and caches it in _paperDaoImpl, not in
     * _paperDao.
     */
    @Override
    public final PostCardPaperDao getPostCardPaperDao() {
        if (_paperDaoImpl != null) {
            return _paperDaoImpl;
        } else {
            synchronized(this) {
                if(_paperDaoImpl == null) {
                    _paperDaoImpl = new PostCardPaperDao_Impl(this);
                }
                return _paperDaoImpl;
            }
        }
    }

    /**
     * Same pattern: builds one ProfileDao, caches it in _profileDao and serves it as
     * ProfileIdKeyedQuery.
     */
    @Override
    public final ProfileIdKeyedQuery getProfileIdKeyedQuery() {
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    _profileDao = new ProfileDao(this);
                }
                return _profileDao;
            }
        }
    }

    /**
     * Same pattern: builds one OrderPageDaoImpl and serves it as OrderPageDao.
     */
    @Override
    public final OrderPageDao getOrderPageDao() {
        if (_orderPageDao != null) {
            return _orderPageDao;
        } else {
            synchronized(this) {
                if(_orderPageDao == null) {
                    _orderPageDao = new OrderPageDaoImpl(this);
                }
                return _orderPageDao;
            }
        }
    }

    /**
     * Same pattern: builds one RecipientDaoImpl and serves it as RecipientDao.
     */
    @Override
    public final RecipientDao getRecipientDao() {
        if (_recipientDao != null) {
            return _recipientDao;
        } else {
            synchronized(this) {
                if(_recipientDao == null) {
                    _recipientDao = new RecipientDaoImpl(this);
                }
                return _recipientDao;
            }
        }
    }

    /**
     * Same pattern: builds one app.dao OrderDao_Impl and caches it in _orderDao2. getOrderKeyedDao
     * hands out a separate object.
     */
    @Override
    public final OrderDao getOrderDao() {
        if (_orderDao2 != null) {
            return _orderDao2;
        } else {
            synchronized(this) {
                if(_orderDao2 == null) {
                    _orderDao2 = new OrderDao_Impl(this);
                }
                return _orderDao2;
            }
        }
    }

    /**
     * Same pattern: builds one OrderDetailsDao, caches it in _orderDetailsDao and serves it as
     * OrderIdKeyedQuery.
     */
    @Override
    public final OrderIdKeyedQuery getOrderIdKeyedQuery() {
        if (_orderDetailsDao != null) {
            return _orderDetailsDao;
        } else {
            synchronized(this) {
                if(_orderDetailsDao == null) {
                    _orderDetailsDao = new OrderDetailsDao(this);
                }
                return _orderDetailsDao;
            }
        }
    }
}
