package com.caltavik.android.modules.entity

import com.caltavik.android.vos.entity.EntityVo

// The module's flags as the fragment factory reads them.
val EntityVo.isEntityLockedValue get() = isEntityLockedValue()
val EntityVo.isExpired get() = isExpired()
