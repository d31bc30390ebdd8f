/*
 * Describes, as Apollo compiled selections, what is read of a File: its non-null id and name and
 * its nullable media. media is polymorphic: __media fetches __typename and carries one inline
 * fragment per concrete media type, each with its own field list. Only the fragment whose
 * possibleTypes holds the object's __typename applies. AssetSelections applies __root inside its
 * file field.
 */
package com.caltavik.felix.quaranex.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.GraphQLInt
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.Media
import com.caltavik.felix.quaranex.type.MediaStatus
import com.caltavik.felix.quaranex.type.MediaType
import com.caltavik.felix.quaranex.type.URL

/**
 * The FileRef fragment on File: the file's id and name and the fields of each kind of media it holds.
 */
public object FileRefSelections {
  /**
   * Audio adds a non-null audioLength to the fields every variant shares: id, mediaType, status,
   * size and a nullable thumb.
   */
  private val __onAudioMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "audioLength",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = URL.type
    ).build()
  )

  /**
   * Video mirrors audio, with videoLength in place of audioLength.
   */
  private val __onVideoMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "videoLength",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * A document adds a non-null totalPages.
   */
  private val __onDocMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "totalPages",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Images carry only the shared fields plus a nullable processedUrl, with no length or page
   * count.
   */
  private val __onImageMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = URL.type
    ).build()
  )

  /**
   * Links differ from the other variants: they select a non-null url and no processedUrl.
   */
  private val __onLinkMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = URL.type
    ).build()
  )

  /**
   * A single document page adds a non-null originalPath, typed as a plain String rather than URL.
   */
  private val __onDocMediaPage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = MediaStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originalPath",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = URL.type
    ).build()
  )

  /**
   * For example, an object whose __typename is VideoMedia matches only the VideoMedia fragment, so
   * the fields of __onVideoMedia are read and the other five lists are skipped.
   */
  private val __media: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AudioMedia",
      possibleTypes = listOf("AudioMedia")
    ).selections(__onAudioMedia)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "VideoMedia",
      possibleTypes = listOf("VideoMedia")
    ).selections(__onVideoMedia)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "DocMedia",
      possibleTypes = listOf("DocMedia")
    ).selections(__onDocMedia)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ImageMedia",
      possibleTypes = listOf("ImageMedia")
    ).selections(__onImageMedia)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LinkMedia",
      possibleTypes = listOf("LinkMedia")
    ).selections(__onLinkMedia)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "DocMediaPage",
      possibleTypes = listOf("DocMediaPage")
    ).selections(__onDocMediaPage)
    .build()
  )

  /**
   * media is nullable, so a file may come back without any media. When media is present, which
   * fields are read depends on __typename, as set out in __media.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "media",
      type = Media.type
    ).selections(__media)
    .build()
  )
}
