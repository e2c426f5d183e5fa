package document.scanner.scan.pdf.image.text.document

import document.scanner.scan.pdf.image.text.helper.DataRepostroy

/** The documents' repository, bound as a Koin single over the data repository. */
class DocumentRepository(val dataRepository: DataRepostroy)
