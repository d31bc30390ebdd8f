package app.entity2

/**
 * The versioned-data DAO under the name MTDatabase hands it out by; its queries are
 * EntityVersionedDao's.
 */
interface VersionedDataDao : EntityVersionedDao
