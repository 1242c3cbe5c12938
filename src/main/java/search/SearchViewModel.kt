package search

/** State of a search screen: the query being searched. */
interface SearchViewModel {
    var query: String
}
