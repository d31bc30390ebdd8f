/*
 * Both tests build GraphQL response JSON by hand and parse it with the generated Grouper response
 * adapter through an Apollo JSON reader. Each then passes the first widget layout to
 * getWidgetFromGql with an empty map and a lookup from widget id to a config key. The second test
 * edits the first test's JSON text to swap the POST request for a GET without a body, so both
 * share one fixture.
 */
package com.caltavik.felix.widget

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.beans.dashboard.getWidgetFromGql
import com.caltavik.felix.widget.fragment.GrouperImpl_ResponseAdapter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A grouper as the page queries return it, read by its response adapter and turned into a Widget
 * the way the page APIs do.
 */
class GrouperWidgetMappingTest {

    /**
     * Builds one Config with a TEXT string value and the __typename fields the adapters read. For
     * example, config("x-app", "mobile") gives a StringValue holding "mobile".
     */
    private fun config(key: String, value: String) =
        """{"__typename":"Config","key":"$key","type":"TEXT","value":{"__typename":"StringValue","stringValue":"$value"}}"""

    /**
     * One widget layout whose widget leaves several optional fields null, so the mapping's
     * defaults can be checked. mobileLayout and childComponents are JSON text nested inside the
     * JSON.
     */
    private val grouperJson = """
        {"config":[${config("layout", "row")}],
         "widgetLayouts":[{"isVisible":true,"colspan":2,
           "externals":[${config("staticKey", "static-7")}],
           "widget":{"__typename":"DashboardWidget","id":"w1","learnerName":"My courses",
             "learnerDescription":null,"name":"courses","description":null,"localeUrl":"/w1",
             "data":{"__typename":"DataSource","id":"d1","name":"list","description":null,
               "request":{"__typename":"PostRequest","method":"POST","protocol":"https","host":"api.example",
                 "pathname":"/graphql","headers":[${config("x-app", "mobile")}],"query":null,
                 "environment":null,"body":"{\"q\":1}"}},
             "layout":{"__typename":"Layout","id":"l1","name":"stack","description":null,"localeUrl":"/l1",
               "component":{"__typename":"Component","id":"c1","name":"root","type":"layout",
                 "mobileLayout":"{\"type\":\"verticalStack\"}","childComponents":"[{\"id\":\"t1\",\"type\":\"TextComponent\"}]"},
               "config":null,"environment":null},
             "config":[{"__typename":"Config","key":"isMobilePaginationEnabled","type":"BOOL","value":{"__typename":"BoolValue","boolValue":true}}],
             "environment":null,
             "mobileMapper":[{"mapTo":"title","mapPath":"data.title","isOptional":null}],
             "ruleMapper":null}}]}
    """.trimIndent()

    @Test
    fun pageGrouperBecomesWidget() {
        // obj() wraps the generated adapter for a non-null object. CustomScalarAdapters.Empty
        // gives the reader no custom scalar adapters.
        val grouper = GrouperImpl_ResponseAdapter.Grouper.obj().fromJson(
            BufferedSourceJsonReader(Buffer().writeUtf8(grouperJson)),
            CustomScalarAdapters.Empty
        )

        // The lookup maps widget id to the config key whose external holds the static id. Here w1
        // gives "staticKey", whose external carries "static-7".
        val widget = getWidgetFromGql(grouper.widgetLayouts.first(), emptyMap()) { id ->
            if (id == "w1") "staticKey" else null
        }

        assertEquals("w1", widget.id)
        // The null learnerDescription and description come out as an empty string.
        assertEquals("", widget.description)
        assertEquals("static-7", widget.staticWidgetId)
        // the learner name travels as an external header next to the grouper's own externals
        assertEquals(listOf("staticKey", "__widget_name_learner__"), widget.externals?.map { it.key })
        assertEquals("My courses", widget.externals?.last()?.value?.stringValue)
        // `single` with a predicate throws unless exactly one config has this key.
        assertEquals(true, widget.config?.single { it.key == "isMobilePaginationEnabled" }?.value?.boolValue)
        assertEquals("POST", widget.data.request.method)
        assertEquals("{\"q\":1}", widget.data.request.body)
        assertEquals("mobile", widget.data.request.headers.single().value.stringValue)
        // mobileLayout and childComponents arrive as JSON strings and come out decoded into
        // objects.
        assertEquals("verticalStack", widget.layout.component.mobileLayout.type)
        assertEquals("t1", widget.layout.component.childComponents.single().id)
        assertNull(widget.ruleMapper)
        // isOptional is null in the JSON and must map to false.
        assertTrue(widget.mobileMapper.single().isOptional == false)
    }

    @Test
    fun pageGrouperWhoseWidgetLoadsItsDataByGetBecomesWidget() {
        // the same grouper, its widget's data asked for with a GET, which has no body
        val getJson = grouperJson
            .replace("\"PostRequest\",\"method\":\"POST\"", "\"GetRequest\",\"method\":\"GET\"")
            .replace(",\"body\":\"{\\\"q\\\":1}\"", "")
        val grouper = GrouperImpl_ResponseAdapter.Grouper.obj().fromJson(
            BufferedSourceJsonReader(Buffer().writeUtf8(getJson)),
            CustomScalarAdapters.Empty
        )

        // The lookup returns null for every id, so no static key is looked up.
        val widget = getWidgetFromGql(grouper.widgetLayouts.first(), emptyMap()) { null }

        assertEquals("w1", widget.id)
        assertEquals("GET", widget.data.request.method)
        assertNull(widget.data.request.body)
    }
}
