/*
 * Builds a CompositeComponent from a GraphQL layout fragment by decoding its string-encoded child
 * components and mobile layout with the shared format instance.
 */
@file:JvmName("CompositeComponentKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.format
import com.caltavik.felix.widget.fragment.LayoutFrag
import kotlinx.serialization.builtins.ListSerializer

/**
 * Decoding errors are not caught here and reach the caller.
 */
fun getCompositeComponentFromGql(gqlComponent: LayoutFrag.Component): CompositeComponent =
    CompositeComponent(
        id = gqlComponent.componentFrag.id,
        childComponents = format.decodeFromString(
            ListSerializer(
                Component.serializer()
            ), gqlComponent.componentFrag.childComponents
        ),
        mobileLayout = format.decodeFromString(
            ComponentLayout.serializer(), gqlComponent.componentFrag.mobileLayout
        )
    )
