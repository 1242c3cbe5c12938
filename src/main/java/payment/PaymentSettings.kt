package payment

/** The payment settings of a service's products, as the products screen shows them once loaded. */
class PaymentSettings
