package welcomepage.service

import service.ServiceType

/**
 * One shopping service a PX shop offers, as the app settings list them: its title and type.
 */
data class ServiceItem(
    val text: String,
    val type: ServiceType
)
