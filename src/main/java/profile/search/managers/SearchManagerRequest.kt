package profile.search.managers

/** One search of the manager picker: the text the learner typed. */
class SearchManagerRequest(private val searchValue: String) {

    fun query(): String = searchValue
}
