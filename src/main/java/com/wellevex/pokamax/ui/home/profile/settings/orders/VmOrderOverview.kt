/*
 * Builds the paged order list shown by FragmentOrderOverview. A Pager reads pages of 20 from the
 * DAO's paging source, with the injected source as remote mediator. cachedIn keeps the loaded
 * pages in viewModelScope, so a recreated view collects them again without reloading.
 */
package com.wellevex.pokamax.ui.home.profile.settings.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.dao.OrderDao
import db.ErrorNotifier
import app.nav.order.OrderPagingSource
import androidx.paging.PagingConfig

class VmOrderOverview(
    mediator: OrderPagingSource,
    private val orderDao: OrderDao
) : ViewModel() {

    val eventEmitter = ErrorNotifier()

    val state = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = mediator,
        pagingSourceFactory = { orderDao.pagingSource() }
    ).flow.cachedIn(viewModelScope)

}
