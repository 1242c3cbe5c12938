package subscription

/** A subscription of the user's account, as the billing side reports it. */
class Subscription
