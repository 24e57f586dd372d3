/*
 * Declares the database's data-access objects as abstract accessors on a RoomDatabase subclass, so
 * callers get each DAO (drafts, orders, contacts, fonts, paper types, recipients, gallery images
 * and the keyed queries) from one database instance rather than building them. The class keeps no
 * state of its own, and none of the accessors has a body here.
 */
package com.wellevex.pokamax.db

import androidx.room.RoomDatabase

import app.dao.ContactDaoBase
import app.dao.DraftCardDao
import app.dao.DraftDao
import app.dao.DraftPoolDao
import app.dao.FontDaoBase
import app.dao.GalleryIdKeyedQuery
import app.dao.GalleryImageDao
import app.dao.OrderDao
import app.dao.OrderIdKeyedQuery
import app.dao.OrderPageDao
import app.dao.PostCardPaperDao
import app.dao.GreetingCardPaperDao
import app.dao.ProfileIdKeyedQuery
import app.dao.RecipientDao

import app.order.dao.FullDraftDao
import app.order.dao.OrderKeyedDao

/**
 * Abstract, so a concrete subclass must implement every accessor before the database can be used.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDraftDao(): DraftDao
    abstract fun getProfileIdKeyedQuery(): ProfileIdKeyedQuery
    abstract fun getDraftPoolDao(): DraftPoolDao
    abstract fun getContactDao(): ContactDaoBase
    abstract fun getOrderKeyedDao(): OrderKeyedDao
    abstract fun getGreetingCardPaperDao(): GreetingCardPaperDao
    abstract fun getFontDao(): FontDaoBase
    abstract fun getOrderPageDao(): OrderPageDao
    abstract fun getOrderIdKeyedQuery(): OrderIdKeyedQuery
    abstract fun getDraftCardDao(): DraftCardDao
    abstract fun getOrderDao(): OrderDao
    abstract fun getFullDraftDao(): FullDraftDao
    abstract fun getRecipientDao(): RecipientDao
    abstract fun getGalleryImageDao(): GalleryImageDao
    abstract fun getGalleryIdKeyedQuery(): GalleryIdKeyedQuery
    abstract fun getPostCardPaperDao(): PostCardPaperDao
}
