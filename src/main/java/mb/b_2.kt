package mb

/** The shrunk name the PDF list uses for PremiumHelper's permission requester. */
typealias b_2 = app.permission.MultiplePermissionsRequester
