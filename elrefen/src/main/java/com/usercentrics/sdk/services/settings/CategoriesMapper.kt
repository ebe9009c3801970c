/*
 * Turns the settings' categories and the service list into LegacyCategory values, each carrying
 * its own services with a translated legal basis. mapCategories maps every settings category in
 * order and then appends a placeholder with slug "none" that gathers each service whose slug
 * matches no settings category. mapServices does the filtering and is called once per category,
 * the placeholder included. processCategories takes mapCategories' output and drops the
 * placeholder and any category left without services.
 */
package com.usercentrics.sdk.services.settings

import com.usercentrics.sdk.models.settings.LegacyCategory
import com.usercentrics.sdk.models.settings.LegacyService
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

internal class CategoriesMapper {

    /**
     * If the settings have no categories, the result is a one-element list holding just the
     * placeholder.
     */
    fun mapCategories(
        apiSettings: UsercentricsSettings,
        apiServices: List<UsercentricsService>,
        translations: LegalBasisLocalization
    ): List<LegacyCategory> {

        // Placeholder category with slug "none", appended after the settings' categories
        val unCategorizedCategory = UsercentricsCategory(
            categorySlug = "none",
            label = "",
            description = "",
            isEssential = false
        )

        // Its services are mapped first, but it is added after the real categories, so it always
        // ends the returned list.
        val unCategorizedCategoryMapped =
            LegacyCategory(
                categoryDescription = unCategorizedCategory.description ?: "",
                isEssential = unCategorizedCategory.isEssential,
                label = unCategorizedCategory.label ?: "",
                services = mapServices(
                    apiSettings = apiSettings,
                    apiServices = apiServices,
                    translations = translations,
                    category = unCategorizedCategory
                ),
                slug = "none"
            )

        val categories = apiSettings.categories?.map { category ->
            LegacyCategory(
                categoryDescription = category.description ?: "",
                isEssential = category.isEssential,
                label = category.label ?: "",
                services = mapServices(
                    apiSettings = apiSettings,
                    apiServices = apiServices,
                    translations = translations,
                    category = category
                ),
                slug = category.categorySlug
            )
        } ?: listOf()

        val mappedCategories = mutableListOf<LegacyCategory>()
        mappedCategories.addAll(categories)
        mappedCategories.add(unCategorizedCategoryMapped)

        return mappedCategories
    }

    /**
     * The services of one category, each with its legal basis in the user's language (the key
     * itself when no text is given). The placeholder "none" takes the services without a category.
     */
    private fun mapServices(
        apiSettings: UsercentricsSettings,
        apiServices: List<UsercentricsService>,
        translations: LegalBasisLocalization,
        category: UsercentricsCategory
    ): List<LegacyService> {
        // A service whose slug is missing from this set counts as uncategorized and goes only to
        // the placeholder.
        val knownSlugs = apiSettings.categories.orEmpty().map { it.categorySlug }.toSet()
        // Each LegacyService takes its slug and essential flag from the category passed in, not
        // from the service. For the legal basis, a key found in translations.legalBasis gives its
        // text, an unknown key is kept as it is, and null becomes "".
        return apiServices
            .filter { service ->
                if (category.categorySlug == "none") service.categorySlug !in knownSlugs
                else service.categorySlug == category.categorySlug
            }
            .map { service ->
                LegacyService(
                    templateId = service.templateId,
                    name = service.name,
                    categorySlug = category.categorySlug,
                    isEssential = category.isEssential,
                    legalBasis = service.legalBasis?.let { translations.legalBasis[it] ?: it } ?: ""
                )
            }
    }


    fun processCategories(
        categories: List<LegacyCategory>
    ): List<LegacyCategory> {
        // Example: [A with 2 services, B with none, none with 1] gives [A], so services that only
        // sit in the placeholder are left out here.
        return categories
            .filter { category -> category.slug != "none" }
            .filter { category -> category.services.isNotEmpty() }
    }
}
