package events;

/**
 * Base of the states that the article pager view model gives its screen (no articles, articles
 * loaded, position update).
 */
public interface ArticleUiEvent extends mvi.ViewState {}
